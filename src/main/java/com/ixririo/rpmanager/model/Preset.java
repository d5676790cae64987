package com.ixririo.rpmanager.model;

import java.util.List;

/**
 * A named list of resource pack ids, stored by PresetManager as {@code {"name": ..., "packs": [...]}}.
 */
public class Preset {
    private final String name;
    private final List<String> packs;

    public Preset(String name, List<String> packs) {
        this.name = name;
        this.packs = packs;
    }

    public String getName() {
        return name;
    }

    public List<String> getPacks() {
        return packs;
    }

    /**
     * The file in the presets directory that holds this preset: the name with every character that file systems
     * forbid replaced by "_", so it never leaves the directory, and ".json" added. The same name always gives the
     * same file.
     */
    public String getFileName() {
        return name.replaceAll("[\\\\/:*?\"<>|\\x00-\\x1F]", "_") + ".json";
    }
}
