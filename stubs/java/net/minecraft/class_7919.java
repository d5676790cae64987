// Stand-in for Minecraft 1.21.1's Tooltip (intermediary class_7919). Not the game's code.
package net.minecraft;

public class class_7919 {
    private final class_2561 text;

    private class_7919(class_2561 text) {
        this.text = text;
    }

    public static class_7919 method_47407(class_2561 text) {
        return new class_7919(text);
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
