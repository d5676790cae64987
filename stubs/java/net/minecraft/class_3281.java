// Stand-in for Minecraft 1.21.1's ResourcePackCompatibility (intermediary class_3281). Not the game's code.
package net.minecraft;

public enum class_3281 {
    field_14224
}
