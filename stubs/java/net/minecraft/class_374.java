// Stand-in for Minecraft 1.21.1's ToastManager (intermediary class_374); class_370 prints the toasts. Not the game's code.
package net.minecraft;

public class class_374 {
}
