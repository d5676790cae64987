/*
 * Checks applying a preset, from its card's Apply button or from its entry among the available
 * packs, with user packs A, B and C. The preset's packs are enabled in preset order with Default
 * still below them, other packs go back to available, and ids that match no pack are named in a
 * toast.
 */
package com.ixririo.rpmanager.gui;

import static com.ixririo.rpmanager.Game.DONE;
import static com.ixririo.rpmanager.Game.PRESETS;
import static com.ixririo.rpmanager.Game.apply;
import static com.ixririo.rpmanager.Game.available;
import static com.ixririo.rpmanager.Game.play;
import static com.ixririo.rpmanager.Game.writePreset;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixririo.rpmanager.Game;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PresetPackTest {
    @BeforeEach
    void reset() throws Exception {
        Game.reset("A", "B", "C");
    }

    @Test
    void applyEnablesThePresetsPacksInOrderThenThePinnedOnesAndDisablesTheRest() throws Exception {
        // C appears twice in the file: the toast counts three entries, but C is selected once, at
        // y=32 above A at y=68.
        writePreset("mix.json", "{\"name\": \"Mix\", \"packs\": [\"file/C\", \"file/A\", \"file/C\"]}");
        // available(4) enables another pack first, which the apply has to turn off again because
        // Mix does not name it.
        String played = play(available(4), PRESETS, apply(0), DONE, "screen");
        assertTrue(played.contains("[toast] Preset Applied! | Mix (3 packs)"), played);
        assertTrue(played.contains("  selected \"C | From the resourcepacks folder\" x=431 y=32 w=200 h=32\n"
                + "  selected \"A | From the resourcepacks folder\" x=431 y=68 w=200 h=32\n"
                + "  selected \"Default | The default look of the game\" x=431 y=104 w=200 h=32\n"), played);
        assertTrue(played.contains("available \"B |"), played);
    }

    @Test
    void missingPacksAreNamedAndTheRestApplied() throws Exception {
        writePreset("old.json", "{\"name\": \"Old\", \"packs\": [\"file/A\", \"file/Gone\", \"other\"]}");
        String played = play(PRESETS, apply(0), DONE, "screen");
        // The missing ids are joined in preset order, and A is still applied at the top, y=32.
        assertTrue(played.contains("[toast] Missing Resource Packs! | file/Gone, other"), played);
        assertTrue(played.contains("selected \"A | From the resourcepacks folder\" x=431 y=32"), played);
    }

    @Test
    void presetsListFirstAmongTheAvailablePacksAndApplyWhenSelected() throws Exception {
        writePreset("b.json", "{\"name\": \"Only B\", \"packs\": [\"file/B\"]}");
        // With no preset applied yet, the preset's gold entry is available entry 0, at y=32, so
        // available(0) clicks it and applies Only B.
        String played = play("screen", available(0), "screen");
        assertTrue(played.contains("available \"✦ Only B | Preset (1 packs) • Click to apply\"(gold, bold) x=223 y=32 w=200 h=32"), played);
        assertTrue(played.contains("[toast] Preset Applied! | Only B (1 packs)"), played);
        assertTrue(played.contains("selected \"B | From the resourcepacks folder\" x=431 y=32"), played);
    }
}
