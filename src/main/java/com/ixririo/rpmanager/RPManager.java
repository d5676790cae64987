/*
 * Client entry point: on client start it logs one info line naming the presets directory, obtained
 * from the PresetManager singleton.
 */
package com.ixririo.rpmanager;

import com.ixririo.rpmanager.manager.PresetManager;

import net.fabricmc.api.ClientModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RPManager implements ClientModInitializer {
    public static final String MOD_ID = "rpmanager";
    /**
     * Named after MOD_ID so this mod's log lines carry its id.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitializeClient() {
        // Mod is ready for Minecraft 1.21.1
        LOGGER.info("Resource Pack Manager initialized for 1.21.1! Presets directory: {}",
                PresetManager.getInstance().getPresetsDir());
    }
}
