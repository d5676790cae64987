// Stand-in for Minecraft 1.21.1's ResourcePackManager (intermediary class_3283): the built-in packs and one
// "file/<name>" profile for each entry of the resourcepacks folder. Not the game's code.
package net.minecraft;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_3283 {
    private final Path packsDir;
    private Map<String, class_3288> profiles = new LinkedHashMap<>();

    public class_3283(Path packsDir) {
        this.packsDir = packsDir;
        scanPacks();
    }

    /** Reads the folder again; a profile that is still there stays the same object. */
    public void scanPacks() {
        List<class_3288> scanned = new ArrayList<>(List.of(
                new class_3288("vanilla", "Default", "The default look of the game", true, true),
                new class_3288("programmer_art", "Programmer Art", "The classic look of the game", false, false),
                new class_3288("high_contrast", "High Contrast", "Higher contrast for the game's menus", false, false)));
        String[] names = packsDir.toFile().list();
        if (names != null) {
            Arrays.sort(names);
            for (String name : names) {
                scanned.add(new class_3288("file/" + name, name, "From the resourcepacks folder", false, false));
            }
        }
        Map<String, class_3288> found = new LinkedHashMap<>();
        for (class_3288 profile : scanned) {
            found.put(profile.getId(), profiles.getOrDefault(profile.getId(), profile));
        }
        profiles = found;
    }

    public class_3288 method_14449(String id) {
        return profiles.get(id);
    }

    public Collection<class_3288> method_14441() {
        return profiles.values();
    }
}
