/*
 * Fills the presets directory with one good file, one without packs, one unparsable, one without a
 * name and one .txt, then reloads: only the two named .json files come back, and Alpha sorts
 * before beta when case is ignored.
 */
package com.ixririo.rpmanager.manager;

import static com.ixririo.rpmanager.Game.writePreset;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixririo.rpmanager.Game;
import com.ixririo.rpmanager.model.Preset;

import java.util.List;

import org.junit.jupiter.api.Test;

class PresetManagerTest {
    @Test
    void readsEveryNamedJsonFileSortedIgnoringCaseAndSkipsBrokenOnes() throws Exception {
        Game.reset();
        writePreset("1.json", "{\"name\": \"beta\", \"packs\": []}");
        writePreset("2.json", "{\"name\": \"Alpha\"}");
        writePreset("3.json", "{broken");
        writePreset("4.json", "{\"packs\": [\"file/x\"]}");
        writePreset("5.txt", "{\"name\": \"text\"}");
        PresetManager.getInstance().loadPresets();
        assertEquals(List.of("Alpha", "beta"), PresetManager.getInstance().getPresets().stream().map(Preset::getName).toList());
    }
}
