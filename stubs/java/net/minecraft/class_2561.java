// Stand-in for Minecraft 1.21.1's Text and MutableText (intermediary class_2561, class_5250) as one class: literal
// text with formats and appended siblings. Not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2561 {
    private final String text;
    private final List<class_124> formats = new ArrayList<>();
    private final List<class_2561> siblings = new ArrayList<>();

    private class_2561(String text) {
        this.text = text;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text);
    }

    public class_2561 method_27692(class_124 format) {
        formats.add(format);
        return this;
    }

    public class_2561 method_27695(class_124... formats) {
        this.formats.addAll(List.of(formats));
        return this;
    }

    public class_2561 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public class_2561 method_27661() {
        class_2561 copy = new class_2561(text);
        copy.formats.addAll(formats);
        copy.siblings.addAll(siblings);
        return copy;
    }

    public String getString() {
        StringBuilder out = new StringBuilder(text);
        siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }

    /** The plain string in quotes, followed by the formats of its first part, e.g. "✦"(gold). */
    @Override
    public String toString() {
        return "\"" + getString() + "\"" + (formats.isEmpty() ? "" : formats.toString().replace('[', '(').replace(']', ')'));
    }
}
