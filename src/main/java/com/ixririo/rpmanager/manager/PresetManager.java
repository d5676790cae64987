/*
 * Mirrors the .json preset files in resourcepack_presets under the game directory as an in-memory
 * list sorted by name, read and pretty-printed with Gson. The shared instance creates the folder
 * and loads the list on first use. Saving and deleting change the disk first and then reread the
 * whole folder, so the list follows the files. All list access is synchronized on the instance.
 */
package com.ixririo.rpmanager.manager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixririo.rpmanager.model.Preset;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Manages loading and saving of {@link Preset} JSON files from the
 * {@code resourcepack_presets} directory inside the game directory.
 *
 * <p>Each preset is stored as an individual {@code .json} file.</p>
 *
 * <p>The presets directory is created automatically if it does not exist.</p>
 */
public class PresetManager {
    private static final Logger LOGGER = LoggerFactory.getLogger("RPManager");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final PresetManager INSTANCE = new PresetManager();

    private final Path presetsDir;
    private final List<Preset> presets = new ArrayList<>();

    private PresetManager() {
        this.presetsDir = FabricLoader.getInstance().getGameDir().resolve("resourcepack_presets");
        ensureDirectory();
        loadPresets();
    }

    public static PresetManager getInstance() {
        return INSTANCE;
    }

    public Path getPresetsDir() {
        return presetsDir;
    }

    private void ensureDirectory() {
        try {
            if (!Files.exists(presetsDir)) {
                Files.createDirectories(presetsDir);
            }
        } catch (IOException e) {
            // Failure is only logged; a later listFiles on the missing folder returns null and
            // leaves the list empty.
            LOGGER.error("Failed to create presets directory: {}", presetsDir, e);
        }
    }

    public synchronized void loadPresets() {
        presets.clear();
        ensureDirectory();
        File folder = presetsDir.toFile();
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".json"));
        if (files != null) {
            for (File file : files) {
                try (FileReader reader = new FileReader(file)) {
                    Preset preset = GSON.fromJson(reader, Preset.class);
                    // A file that parses to null or has no name is skipped. Read or parse errors
                    // are logged, and the remaining files still load.
                    if (preset != null && preset.getName() != null) {
                        presets.add(preset);
                    }
                } catch (Exception e) {
                    LOGGER.error("Failed to read preset from file: {}", file.getName(), e);
                }
            }
        }
        // Sorting ignores case, so "beta", "Alpha", "Gamma" become Alpha, beta, Gamma.
        presets.sort(Comparator.comparing(Preset::getName, String.CASE_INSENSITIVE_ORDER));
    }

    public synchronized Preset savePreset(String name, List<String> packs) {
        ensureDirectory();
        Preset preset = new Preset(name, packs);
        // Files are named by Preset.getFileName, so saving under a name that maps to an existing
        // file overwrites it.
        File file = presetsDir.resolve(preset.getFileName()).toFile();
        try (FileWriter writer = new FileWriter(file)) {
            GSON.toJson(preset, writer);
        } catch (IOException e) {
            LOGGER.error("Failed to save preset '{}' to {}", name, file, e);
        }
        // The new Preset is returned even if the write failed. The reload means the list shows
        // only what actually reached disk.
        loadPresets();
        return preset;
    }

    public synchronized boolean deletePreset(Preset preset) {
        if (preset == null) return false;
        // Matches by file name, not by object identity. Returns false for null, a missing file or
        // a failed delete, and reloads in every non-null case.
        File file = presetsDir.resolve(preset.getFileName()).toFile();
        boolean deleted = false;
        if (file.exists()) {
            deleted = file.delete();
        }
        loadPresets();
        return deleted;
    }

    public synchronized List<Preset> getPresets() {
        // A copy, so callers can iterate it without holding the lock.
        return new ArrayList<>(presets);
    }
}
