// Stand-in for Minecraft 1.21.1's ClickableWidget (intermediary class_339): a box with a label that takes left clicks
// while active, draws its label, and describes itself for the stand-in game's "screen" command. Not the game's code.
package net.minecraft;

public abstract class class_339 implements class_364 {
    private final String kind;
    private int x;
    private int y;
    private final int width;
    private final int height;
    protected final class_2561 message;
    public boolean field_22763 = true;
    class_7919 tooltip;

    protected class_339(String kind, int x, int y, int width, int height, class_2561 message) {
        this.kind = kind;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public void method_46421(int x) {
        this.x = x;
    }

    public void method_46419(int y) {
        this.y = y;
    }

    public int method_25368() {
        return width;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!field_22763 || button != 0 || mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) {
            return false;
        }
        onClick();
        return true;
    }

    protected abstract void onClick();

    /** What the widget shows: its label. */
    protected class_2561 shown() {
        return message;
    }

    public void render(class_327 textRenderer, class_332 context) {
        context.method_27534(textRenderer, shown(), x + width / 2, y + (height - 8) / 2, field_22763 ? 0xFFFFFFFF : 0xFFA0A0A0);
    }

    @Override
    public String toString() {
        return kind + " " + shown() + " x=" + x + " y=" + y + " w=" + width + " h=" + height
                + (field_22763 ? "" : " inactive") + (tooltip == null ? "" : " tooltip=" + tooltip);
    }
}
