// Stand-in for Minecraft 1.21.1's Screen (intermediary class_437): keeps its children, sends a click to the first
// child under it (which then has the focus, so a clicked text field takes typing), and renders its background, then
// its children. Not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    public class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    protected final class_2561 field_22785;
    private final List<class_364> children = new ArrayList<>();
    private class_364 focused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public class_2561 method_25440() {
        return field_22785;
    }

    protected void method_25426() {
    }

    public void method_25393() {
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    /**
     * Draws nothing in this stub, while the game's screen draws its background here before the
     * children.
     */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_364 child : children) {
            if (child instanceof class_339 widget) {
                widget.render(field_22793, context);
            }
        }
    }

    /**
     * Focuses the first child that takes the click but, unlike the game's screen, never starts a
     * drag on a left click.
     */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : children) {
            if (child.method_25402(mouseX, mouseY, button)) {
                focused = child;
                return true;
            }
        }
        return false;
    }

    public void method_25395(class_364 focused) {
        this.focused = focused;
    }

    public class_364 method_25399() {
        return focused;
    }

    protected void method_41843() {
        children.clear();
        focused = null;
        method_25426();
    }

    protected <T extends class_364> T method_37063(T child) {
        children.add(child);
        return child;
    }

    public List<? extends class_364> method_25396() {
        return children;
    }

    public void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.textRenderer;
        this.field_22789 = width;
        this.field_22790 = height;
        method_41843();
    }
}
