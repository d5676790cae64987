// Stand-in for Minecraft 1.21.1's Element (intermediary class_364). Not the game's code.
package net.minecraft;

public interface class_364 {
    default boolean method_25402(double mouseX, double mouseY, int button) {
        return false;
    }
}
