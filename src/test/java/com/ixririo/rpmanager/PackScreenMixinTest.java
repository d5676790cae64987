/*
 * Tests the two buttons the mod adds to the Resource Packs screen, mostly by playing commands
 * through Game.play and matching the text printed for each screen, and twice by reading live game
 * objects once play has returned. Each test first runs Game.reset, so no presets, packs or
 * options.txt carry over from an earlier test.
 */
package com.ixririo.rpmanager;

import static com.ixririo.rpmanager.Game.DIR;
import static com.ixririo.rpmanager.Game.PRESETS;
import static com.ixririo.rpmanager.Game.PRESETS_DIR;
import static com.ixririo.rpmanager.Game.PRESETS_FOLDER;
import static com.ixririo.rpmanager.Game.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixririo.rpmanager.mixin.AbstractPackAccessor;

import java.nio.file.Files;

import net.minecraft.class_310;
import net.minecraft.class_3283;
import net.minecraft.class_364;
import net.minecraft.class_437;
import net.minecraft.class_4185;
import net.minecraft.class_5369;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PackScreenMixinTest {
    @BeforeEach
    void reset() throws Exception {
        Game.reset();
    }

    @Test
    void buttonsStandLeftOfOpenPackFolderWithTooltips() {
        String screen = play("screen");
        // Both buttons are 20 wide with 4 pixels between them: 225 + 20 + 4 = 249.
        assertTrue(screen.contains("button \"✦\"(gold) x=225 y=432 w=20 h=20 tooltip=\"Presets\""), screen);
        assertTrue(screen.contains("button \"📁\"(aqua) x=249 y=432 w=20 h=20 tooltip=\"Presets Folder\""), screen);
    }

    @Test
    void tooltipsAreRussianWhenTheGameIs() throws Exception {
        // The game reads lang from options.txt when it starts, and the next reset deletes the file
        // again.
        Files.writeString(DIR.resolve("options.txt"), "version:3955\nlang:ru_ru\n");
        String screen = play("screen");
        assertTrue(screen.contains("tooltip=\"Пресеты\"") && screen.contains("tooltip=\"Папка с пресетами\""), screen);
    }

    @Test
    void everyTickPlacesTheButtonsAgain() {
        play();
        // The class_437 in field_1755 is still reachable after the run, and its children include
        // the Open Pack Folder button moved below.
        class_437 screen = class_310.method_1551().field_1755;
        class_4185 openFolder = button(screen, "Open Pack Folder");
        openFolder.method_46421(100);
        // After one call of method_25393 both buttons follow the moved button: 100 - 48 = 52 and
        // 100 - 24 = 76, while y stays 432.
        screen.method_25393();
        assertEquals(52, button(screen, "✦").method_46426());
        assertEquals(76, button(screen, "📁").method_46426());
        assertEquals(432, button(screen, "📁").method_46427());
    }

    @Test
    void presetsButtonOpensThePresetsScreenAndDoneReturns() {
        String played = play(PRESETS, "screen", Game.DONE, "screen");
        assertTrue(played.matches("(?s).*screen \"Resource Pack Presets\".*screen \"Select Resource Packs\".*"), played);
    }

    @Test
    void folderButtonsOpenThePresetsDirectory() {
        String played = play(PRESETS_FOLDER, PRESETS, Game.FOLDER_BUTTON);
        // PRESETS_FOLDER on the Resource Packs screen and FOLDER_BUTTON on the Presets screen each
        // print one open line for the same directory, so the clicked lines are dropped before
        // comparing.
        assertEquals(("[open] " + PRESETS_DIR + "\n").repeat(2), played.replace("clicked\n", ""));
    }

    @Test
    void organizerEntriesGiveTheirProfile() {
        class_5369 organizer = new class_5369(() -> {}, new class_3283(DIR.resolve("resourcepacks")));
        Object vanilla = organizer.method_29643().findFirst().orElseThrow();
        assertEquals("vanilla", ((AbstractPackAccessor) vanilla).getProfile().getId());
    }

    /**
     * Matches on the printed toString prefix, so label must be the exact text, and a missing
     * button fails the test with its label.
     */
    private static class_4185 button(class_437 screen, String label) {
        for (class_364 child : screen.method_25396()) {
            if (child instanceof class_4185 button && child.toString().startsWith("button \"" + label + "\"")) {
                return button;
            }
        }
        throw new AssertionError("no button " + label);
    }
}
