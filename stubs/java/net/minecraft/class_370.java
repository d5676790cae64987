// Stand-in for Minecraft 1.21.1's SystemToast (intermediary class_370): a toast is printed. Not the game's code.
package net.minecraft;

public class class_370 {
    public static void method_1990(class_374 manager, class_9037 type, class_2561 title, class_2561 description) {
        System.out.println("[toast] " + title.getString() + " | " + description.getString());
    }

    public static class class_9037 {
        public static final class_9037 field_47585 = new class_9037();
    }
}
