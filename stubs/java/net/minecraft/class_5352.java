// Stand-in for Minecraft 1.21.1's ResourcePackSource (intermediary class_5352). Not the game's code.
package net.minecraft;

public enum class_5352 {
    field_25348
}
