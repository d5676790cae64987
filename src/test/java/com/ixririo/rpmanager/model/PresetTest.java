/*
 * Checks Preset.getFileName on forbidden and non-Latin characters, and that PresetManager keeps a
 * preset with a path-like name inside the presets directory, replaces its file on a second save
 * with that name and deletes it.
 */
package com.ixririo.rpmanager.model;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixririo.rpmanager.Game;
import com.ixririo.rpmanager.manager.PresetManager;

import java.util.List;

import org.junit.jupiter.api.Test;

class PresetTest {
    @Test
    void fileNameReplacesWhatFileSystemsForbidAndKeepsOtherScripts() {
        // Each of the ten forbidden characters, the newline included, becomes "_", while the
        // Cyrillic name below is kept as it is.
        assertEquals("a_b_c_d_e_f_g_h_i_j_.json", new Preset("a\\b/c:d*e?f\"g<h>i|j\n", List.of()).getFileName());
        assertEquals("Мой пресет.json", new Preset("Мой пресет", List.of()).getFileName());
    }

    @Test
    void aPresetStaysInTheDirectoryAndItsNameKeepsOneFile() throws Exception {
        Game.reset();
        PresetManager manager = PresetManager.getInstance();
        // "../out" becomes ".._out.json", because the slash is replaced and the dots are allowed,
        // so both saves land on the same file and the second pack list wins.
        manager.savePreset("../out", List.of("file/a"));
        manager.savePreset("../out", List.of("file/b"));
        assertArrayEquals(new String[] {".._out.json"}, Game.PRESETS_DIR.toFile().list());
        assertEquals(List.of("file/b"), manager.getPresets().get(0).getPacks());
        assertTrue(manager.deletePreset(manager.getPresets().get(0)));
        assertEquals(0, Game.PRESETS_DIR.toFile().list().length);
    }
}
