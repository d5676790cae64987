/*
 * Drives the Presets screen's quick-save row and its paged list of preset cards, with Faithful.zip
 * and the folder Sphax in resourcepacks before each test, and checks both the printed screens and
 * the files in resourcepack_presets.
 */
package com.ixririo.rpmanager.gui;

import static com.ixririo.rpmanager.Game.NEXT_PAGE;
import static com.ixririo.rpmanager.Game.PRESETS;
import static com.ixririo.rpmanager.Game.PRESETS_DIR;
import static com.ixririo.rpmanager.Game.QUICK_NAME;
import static com.ixririo.rpmanager.Game.QUICK_SAVE;
import static com.ixririo.rpmanager.Game.available;
import static com.ixririo.rpmanager.Game.delete;
import static com.ixririo.rpmanager.Game.play;
import static com.ixririo.rpmanager.Game.writePreset;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixririo.rpmanager.Game;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CreatePresetScreenTest {
    @BeforeEach
    void reset() throws Exception {
        Game.reset("Faithful.zip", "Sphax");
    }

    @Test
    void quickSaveWritesTheActiveUserPacksAndListsThePreset() throws Exception {
        // available(2) enables Faithful before the Presets screen opens; splitting on the screen
        // title gives screens[1] before the save and screens[2] after it.
        String played = play(available(2), PRESETS, QUICK_NAME, "type Survival", "screen", QUICK_SAVE, "screen");
        String[] screens = played.split("screen \"Resource Pack Presets\"");
        assertTrue(screens[1].contains("field \"Survival\"") && screens[1].contains("button \"+ Save (1)\"(green) x=528 y=36 w=69 h=20\n"), played);
        // After the save the name field is back to its gray placeholder, and the card shows the
        // pack as Faithful, without the file/ prefix or .zip.
        assertTrue(screens[2].contains("field \"Quick name...\"(gray)") && screens[2].contains("\"Saved Presets (1):\"")
                && screens[2].contains("\"✦ Survival (1 packs)\"") && screens[2].contains("text \"Faithful\"(gray)"), played);
        assertTrue(Files.readString(PRESETS_DIR.resolve("Survival.json")).matches("(?s)\\{\\s*\"name\": \"Survival\",\\s*\"packs\": \\[\\s*\"file/Faithful.zip\"\\s*]\\s*}"));
    }

    @Test
    void blankNameKeepsQuickSaveInactive() {
        // A name of four spaces counts as blank: the Save button stays inactive with no pack
        // enabled, and clicking it writes no file.
        String played = play(PRESETS, QUICK_NAME, "type    ", QUICK_SAVE, "screen");
        assertTrue(played.contains("button \"+ Save (0)\"(green) x=528 y=36 w=69 h=20 inactive") && played.contains("No presets saved yet"), played);
        assertTrue(PRESETS_DIR.toFile().list().length == 0);
    }

    @Test
    void presetsAreListedFourAPageAndTheListFollowsADelete() throws Exception {
        // Sorted ignoring case the five names run a, b, c, D, e, so page 1 holds four cards ending
        // with D and page 2 holds only e.
        for (String name : new String[] {"e", "D", "c", "b", "a"}) {
            writePreset(name + ".json", "{\"name\": \"" + name + "\", \"packs\": [\"file/Faithful.zip\", \"file/A very long pack name indeed.zip\"]}");
        }
        String[] screens = play(PRESETS, "screen", NEXT_PAGE, "screen", delete(0), "screen").split("screen \"");
        // The preview joins the pack names with ", " and cuts the long one with "...", and on page
        // 1 the back arrow is inactive.
        assertTrue(screens[1].contains("\"Saved Presets (5):\"") && screens[1].contains("\"✦ D (2 packs)\"") && !screens[1].contains("✦ e")
                && screens[1].contains("\"Faithful, A very long pack name i...\"(gray)") && screens[1].contains("\"1 / 2\"")
                && screens[1].contains("button \"◀\" x=367 y=222 w=24 h=18 inactive\n  button \"▶\" x=463 y=222 w=24 h=18\n"), screens[1]);
        assertTrue(screens[2].contains("\"✦ e (2 packs)\"") && !screens[2].contains("✦ D") && screens[2].contains("\"2 / 2\""), screens[2]);
        // delete(0) on page 2 removes e, the only card there; four presets fit on one page, so the
        // page counter is gone.
        assertTrue(screens[3].contains("\"Saved Presets (4):\"") && screens[3].contains("✦ D") && !screens[3].contains("/ 2"), screens[3]);
        assertFalse(new File(PRESETS_DIR.toFile(), "e.json").exists());
    }
}
