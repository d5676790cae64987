/*
 * Drives the preset editor, opened as Create Preset from the Presets screen or as Edit Preset from
 * a card, with user pack folders zeta, Alpha, mid and Beta. It checks the printed rows, the
 * selection counter and the Save button's state, along with the pack list each save writes.
 */
package com.ixririo.rpmanager.gui;

import static com.ixririo.rpmanager.Game.CANCEL;
import static com.ixririo.rpmanager.Game.CLEAR_ALL;
import static com.ixririo.rpmanager.Game.NAME_FIELD;
import static com.ixririo.rpmanager.Game.NEW_PRESET;
import static com.ixririo.rpmanager.Game.PRESETS;
import static com.ixririo.rpmanager.Game.PRESETS_DIR;
import static com.ixririo.rpmanager.Game.SAVE_PRESET;
import static com.ixririo.rpmanager.Game.SEARCH_FIELD;
import static com.ixririo.rpmanager.Game.SELECT_ACTIVE;
import static com.ixririo.rpmanager.Game.available;
import static com.ixririo.rpmanager.Game.edit;
import static com.ixririo.rpmanager.Game.play;
import static com.ixririo.rpmanager.Game.row;
import static com.ixririo.rpmanager.Game.toggle;
import static com.ixririo.rpmanager.Game.writePreset;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixririo.rpmanager.Game;

import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PresetEditorScreenTest {
    /**
     * Save stays inactive while no pack is picked or while the name is blank, as screens[4] of the
     * second test shows with one pack picked and an empty name.
     */
    private static final String SAVE_INACTIVE = "button \"Save Preset\"(green) x=317 y=452 w=105 h=20 inactive";

    @BeforeEach
    void reset() throws Exception {
        Game.reset("zeta", "Alpha", "mid", "Beta");
    }

    @Test
    void createListsUserPacksWithIconsAndSavesThePickedOnes() throws Exception {
        // available(4) enables mid; toggle(0) picks row 0 and clicking row 1's body picks it too,
        // so mid and Alpha are picked in that order.
        String[] screens = play(available(4), PRESETS, NEW_PRESET, "screen", toggle(0), row(1), "screen", SAVE_PRESET, "screen")
                .split("screen \"");
        String created = screens[1];
        assertTrue(created.startsWith("Create Preset\"") && created.contains("field \"Preset 1\"") && created.contains(SAVE_INACTIVE)
                && created.contains("\"Selected: 0 / 6 packs\""), created);
        // Rows are the lines with a bracketed state: active packs first, then available ones by
        // name. Six packs at five rows a page give "1 / 2", which leaves zeta for page 2.
        String rows = String.join(",", created.lines().filter(line -> line.contains("[")).map(line -> line.replaceAll(".*text \"(.*)\".*", "$1")).toList());
        assertEquals("mid [Active],Alpha [Available],Beta [Available],High Contrast [Available],Programmer Art [Available]", rows);
        // Row 0 sits at y = 90, and its icon is drawn at y = 83.
        assertTrue(created.contains("texture minecraft:pack/file/mid/icon at 285,83 size 24x24") && created.contains("\"1 / 2\""), created);
        // The green ✓ at y=117 belongs to row 1 (90 + 32 = 122 for its click).
        assertTrue(screens[2].contains("\"Selected: 2 / 6 packs\"") && screens[2].contains("button \"✓\"(green) x=259 y=117")
                && !screens[2].contains(SAVE_INACTIVE), screens[2]);
        assertTrue(screens[2].contains("[toast] Preset Saved! | Preset 1 (2 packs)") && screens[3].startsWith("Resource Pack Presets"), screens[2]);
        // The file takes its name from the default name "Preset 1" and lists the packs in the
        // order they were picked.
        assertTrue(Files.readString(PRESETS_DIR.resolve("Preset 1.json")).replaceAll("\\s", "").contains("[\"file/mid\",\"file/Alpha\"]"));
    }

    @Test
    void searchSelectActiveClearAllAndCancel() {
        // The search shows lowercased as alp and hides mid. SELECT_ACTIVE still counts mid but no
        // ✓ shows, since only Alpha is listed. CLEAR_ALL and clearing the name then leave Save
        // inactive even after toggle(0) picks a pack.
        String[] screens = play(available(4), PRESETS, NEW_PRESET, SEARCH_FIELD, "type ALP", "screen", SELECT_ACTIVE, "screen",
                CLEAR_ALL, NAME_FIELD, "clear", "screen", toggle(0), "screen", CANCEL, "screen").split("screen \"");
        assertTrue(screens[1].contains("field \"alp\"") && screens[1].contains("Alpha [Available]") && !screens[1].contains("mid [Active]") && !screens[1].contains("/ 2"), screens[1]);
        assertTrue(screens[2].contains("\"Selected: 1 / 6 packs\"") && !screens[2].contains("✓"), screens[2]);
        assertTrue(screens[3].contains("\"Selected: 0 / 6 packs\"") && screens[3].contains(SAVE_INACTIVE), screens[3]);
        assertTrue(screens[4].contains("\"Selected: 1 / 6 packs\"") && screens[4].contains(SAVE_INACTIVE), screens[4]);
        assertTrue(screens[5].startsWith("Resource Pack Presets") && PRESETS_DIR.toFile().list().length == 0, screens[5]);
    }

    @Test
    void editPreselectsThePresetsPacksAndSavingOverwritesIt() throws Exception {
        // The missing file/Gone still counts as selected, giving 2 / 6. Row 0 here is Alpha, which
        // toggle(0) appends after the kept ids, and row 1's ✓ marks Beta.
        writePreset("Mine.json", "{\"name\": \"Mine\", \"packs\": [\"file/Beta\", \"file/Gone\"]}");
        String edited = play(PRESETS, edit(0), "screen", toggle(0), SAVE_PRESET);
        assertTrue(edited.contains("screen \"Edit Preset\"") && edited.contains("field \"Mine\"") && edited.contains("\"Selected: 2 / 6 packs\"")
                && edited.contains("button \"✓\"(green) x=259 y=117") && !edited.contains("✦ Mine ["), edited);
        // Saving under the same name writes Mine.json again, and after the rename to Mine2 only
        // the new file is left.
        assertArrayEquals(new String[] {"Mine.json"}, PRESETS_DIR.toFile().list());
        assertTrue(Files.readString(PRESETS_DIR.resolve("Mine.json")).replaceAll("\\s", "").contains("[\"file/Beta\",\"file/Gone\",\"file/Alpha\"]"));
        play(PRESETS, edit(0), NAME_FIELD, "type 2", SAVE_PRESET);
        assertArrayEquals(new String[] {"Mine2.json"}, PRESETS_DIR.toFile().list());
    }
}
