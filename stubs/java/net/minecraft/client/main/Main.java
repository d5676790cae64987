// Stand-in for Minecraft 1.21.1's client main: opens the Resource Packs screen and takes commands on standard input,
// one a line (screen, click X Y, type TEXT, clear, tick); end of input quits. Not the game's code.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_437;
import net.minecraft.class_5375;

public class Main {
    public static void main(String[] args) throws IOException {
        List<String> options = List.of(args);
        Path gameDir = Path.of(option(options, "--gameDir", "."));
        class_310 client = new class_310(gameDir, Integer.parseInt(option(options, "--width", "854")),
                Integer.parseInt(option(options, "--height", "480")));
        // Opens the Resource Packs screen at once, where the game starts at its title screen.
        client.method_1507(new class_5375(client.method_1520(), gameDir.resolve("resourcepacks")));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Standard input stands in for the game's loop: nothing renders or ticks unless a screen
        // or tick line asks for it, and end of input ends the program.
        for (String line; (line = in.readLine()) != null; ) {
            try {
                execute(client.field_1755, line);
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println("usage: screen | click X Y | type TEXT | clear | tick (" + e + ")");
            }
        }
    }

    public static String option(List<String> options, String name, String otherwise) {
        int i = options.indexOf(name);
        return i >= 0 && i + 1 < options.size() ? options.get(i + 1) : otherwise;
    }

    private static void execute(class_437 screen, String line) {
        String[] words = line.split(" ", 2);
        if (line.isBlank()) {
            return;
        } else if (screen == null) {
            System.out.println("no screen is open");
        } else if (words[0].equals("screen")) {
            class_332 context = new class_332();
            screen.method_25394(context, -1, -1, 0);
            System.out.println("screen " + screen.method_25440());
            screen.method_25396().forEach(child -> System.out.println("  " + child));
            System.out.println("drew:");
            context.drawn.forEach(drawn -> System.out.println("  " + drawn));
        } else if (words[0].equals("click")) {
            String[] point = words[1].split(" ");
            boolean hit = screen.method_25402(Double.parseDouble(point[0]), Double.parseDouble(point[1]), 0);
            System.out.println(hit ? "clicked" : "nothing to click there");
        } else if (words[0].equals("tick")) {
            screen.method_25393();
        } else if (words[0].equals("type")) {
            // One key at a time, each to the field that has the focus then.
            for (int key : (words.length > 1 ? words[1] : "").codePoints().toArray()) {
                if (!(screen.method_25399() instanceof class_342 field)) {
                    System.out.println("no text field has the focus: click one first");
                    return;
                }
                field.write(Character.toString(key));
            }
        } else if (words[0].equals("clear")) {
            if (screen.method_25399() instanceof class_342 field) {
                field.method_1852("");
            } else {
                System.out.println("no text field has the focus: click one first");
            }
        } else {
            throw new IllegalArgumentException("unknown command " + words[0]);
        }
    }
}
