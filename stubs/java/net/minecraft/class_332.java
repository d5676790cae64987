// Stand-in for Minecraft 1.21.1's DrawContext (intermediary class_332): instead of drawing, it records what a frame
// drew, one line a call. Not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("fill %d,%d to %d,%d #%08X", x1, y1, x2, y2, color));
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        drawn.add("text " + text + " centered at " + centerX + "," + y);
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        drawn.add("texture " + texture + " at " + x + "," + y + " size " + width + "x" + height);
    }
}
