/*
 * Checks, right after the launch, that PresetManager's presets directory is resourcepack_presets
 * in the game directory and exists, and that class_5369 as loaded implements the accessor
 * interface that the mixin adds.
 */
package com.ixririo.rpmanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixririo.rpmanager.manager.PresetManager;
import com.ixririo.rpmanager.mixin.ResourcePackOrganizerAccessor;

import java.nio.file.Files;

import net.minecraft.class_5369;

import org.junit.jupiter.api.Test;

class RPManagerTest {
    @Test
    void launchAppliesTheMixinsAndCreatesThePresetsDirectory() {
        assertEquals(Game.PRESETS_DIR, PresetManager.getInstance().getPresetsDir());
        assertTrue(Files.isDirectory(Game.PRESETS_DIR));
        assertTrue(ResourcePackOrganizerAccessor.class.isAssignableFrom(class_5369.class));
    }
}
