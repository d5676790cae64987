// Stand-in for Minecraft 1.21.1's Util and Util.OperatingSystem (intermediary class_156, class_156$class_158): instead
// of the desktop's file opener, it prints the path it was asked to open. Not the game's code.
package net.minecraft;

import java.io.File;

public class class_156 {
    public static class_158 method_668() {
        return new class_158();
    }

    public static class class_158 {
        public void method_672(File file) {
            System.out.println("[open] " + file);
        }
    }
}
