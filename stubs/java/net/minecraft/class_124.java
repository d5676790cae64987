// Stand-in for Minecraft 1.21.1's Formatting (intermediary class_124): the formats the mod uses. Not the game's code.
package net.minecraft;

public enum class_124 {
    field_1065("gold"), field_1075("aqua"), field_1067("bold"), field_1080("gray"), field_1060("green"),
    field_1054("yellow"), field_1061("red"), field_1068("white"), field_1063("dark_gray");

    private final String name;

    class_124(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
