// Stand-in for Minecraft 1.21.1's MinecraftClient (intermediary class_310): one instance, the current screen, the
// language from options.txt in the game directory ("lang:ru_ru", as the game keeps it; en_us without one), the toast
// manager and the resource pack manager. Not the game's code.
package net.minecraft;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class class_310 {
    private static class_310 instance;
    public class_437 field_1755;
    public final class_327 textRenderer = new class_327();
    private final class_374 toastManager = new class_374();
    private final class_1076 languageManager;
    private final class_3283 resourcePackManager;
    private final int width;
    private final int height;

    public class_310(Path gameDir, int width, int height) throws IOException {
        String language = "en_us";
        Path options = gameDir.resolve("options.txt");
        if (Files.exists(options)) {
            for (String line : Files.readAllLines(options)) {
                if (line.startsWith("lang:")) {
                    language = line.substring(5).trim();
                }
            }
        }
        this.languageManager = new class_1076(language);
        this.resourcePackManager = new class_3283(gameDir.resolve("resourcepacks"));
        this.width = width;
        this.height = height;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void method_1507(class_437 screen) {
        this.field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, width, height);
        }
    }

    public class_374 method_1566() {
        return toastManager;
    }

    public class_1076 method_1526() {
        return languageManager;
    }

    public class_3283 method_1520() {
        return resourcePackManager;
    }
}
