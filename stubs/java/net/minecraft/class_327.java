// Stand-in for Minecraft 1.21.1's TextRenderer (intermediary class_327): a fixed 6 px per character. Not the game's code.
package net.minecraft;

public class class_327 {
    public int method_27525(class_2561 text) {
        return (int) text.getString().codePoints().count() * 6;
    }
}
