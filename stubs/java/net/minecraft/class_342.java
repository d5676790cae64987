// Stand-in for Minecraft 1.21.1's TextFieldWidget (intermediary class_342): text up to a maximum length, a
// placeholder shown while empty, and a listener told of every change. Not the game's code.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;
    private class_2561 placeholder;
    private Consumer<String> changedListener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super("field", x, y, width, height, message);
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    public void method_1863(Consumer<String> changedListener) {
        this.changedListener = changedListener;
    }

    public String method_1882() {
        return text;
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (changedListener != null) {
            changedListener.accept(this.text);
        }
    }

    /** Typing: the text is added at the end, as far as the maximum length allows. */
    public void write(String typed) {
        method_1852(text + typed);
    }

    @Override
    protected void onClick() {
    }

    @Override
    protected class_2561 shown() {
        return text.isEmpty() && placeholder != null ? placeholder : class_2561.method_43470(text);
    }
}
