package com.ixririo.rpmanager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.main.Main;

/**
 * Plays the stand-in game as a player would: its commands in, what it prints out. Clicks name the widgets they hit at
 * the default window size, 854x480.
 */
public final class Game {
    public static final Path DIR = FabricLoader.getInstance().getGameDir();
    public static final Path PRESETS_DIR = DIR.resolve("resourcepack_presets");

    // Resource Packs screen
    public static final String PRESETS = "click 230 440";
    public static final String PRESETS_FOLDER = "click 255 440";
    // Presets screen
    public static final String NEW_PRESET = "click 300 45";
    public static final String QUICK_NAME = "click 450 45";
    public static final String QUICK_SAVE = "click 540 45";
    public static final String NEXT_PAGE = "click 470 228";
    public static final String FOLDER_BUTTON = "click 300 460";
    public static final String DONE = "click 500 460";
    // Preset editor
    public static final String NAME_FIELD = "click 300 40";
    public static final String SEARCH_FIELD = "click 500 40";
    public static final String SELECT_ACTIVE = "click 470 62";
    public static final String CLEAR_ALL = "click 560 62";
    public static final String SAVE_PRESET = "click 330 460";
    public static final String CANCEL = "click 450 460";

    private Game() {}

    /** Empties the game directory but for the given folders in resourcepacks. */
    public static void reset(String... packs) throws IOException {
        for (Path dir : new Path[] {PRESETS_DIR, DIR.resolve("resourcepacks")}) {
            if (Files.exists(dir)) {
                try (Stream<Path> files = Files.list(dir)) {
                    for (Path file : files.toList()) {
                        Files.delete(file);
                    }
                }
            }
        }
        Files.deleteIfExists(DIR.resolve("options.txt"));
        for (String pack : packs) {
            Files.createDirectories(DIR.resolve("resourcepacks").resolve(pack));
        }
    }

    public static void writePreset(String file, String json) throws IOException {
        Files.writeString(PRESETS_DIR.resolve(file), json);
    }

    /** An available entry of the Resource Packs screen, a card's button (Apply, edit, delete), an editor row. */
    public static String available(int index) {
        return "click 300 " + (40 + index * 36);
    }

    public static String apply(int card) {
        return "click 490 " + (95 + card * 34);
    }

    public static String edit(int card) {
        return "click 540 " + (95 + card * 34);
    }

    public static String delete(int card) {
        return "click 565 " + (95 + card * 34);
    }

    public static String toggle(int row) {
        return "click 265 " + (90 + row * 32);
    }

    public static String row(int row) {
        return "click 400 " + (90 + row * 32);
    }

    /** Starts the stand-in game on the test game directory, types the commands and returns what it printed. */
    public static String play(String... commands) {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            System.setIn(new ByteArrayInputStream(String.join("\n", commands).getBytes(StandardCharsets.UTF_8)));
            System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
            Main.main(new String[] {"--gameDir", DIR.toString()});
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }
}
