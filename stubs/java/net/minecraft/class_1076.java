// Stand-in for Minecraft 1.21.1's LanguageManager (intermediary class_1076). Not the game's code.
package net.minecraft;

public class class_1076 {
    private final String language;

    public class_1076(String language) {
        this.language = language;
    }

    public String method_4669() {
        return language;
    }
}
