// Stand-in for Minecraft 1.21.1's PackScreen, the Resource Packs screen (intermediary class_5375): the available
// packs on the left, the selected ones on the right, "Open Pack Folder" and "Done" on one row near the bottom. A
// click on an available entry enables it, on a selected one disables it, and the lists are built again. Not the
// game's code.
package net.minecraft;

import java.nio.file.Path;
import java.util.List;

public class class_5375 extends class_437 {
    private final class_5369 field_25468;
    private class_4185 field_25475;
    private final Path packsDir;

    public class_5375(class_3283 resourcePackManager, Path packsDir) {
        super(class_2561.method_43470("Select Resource Packs"));
        this.field_25468 = new class_5369(this::method_41843, resourcePackManager);
        this.packsDir = packsDir;
    }

    @Override
    protected void method_25426() {
        addEntries(field_25468.method_29639().toList(), this.field_22789 / 2 - 204, false);
        addEntries(field_25468.method_29643().toList(), this.field_22789 / 2 + 4, true);
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Open Pack Folder"),
                button -> class_156.method_668().method_672(packsDir.toFile()))
                .method_46434(this.field_22789 / 2 - 154, this.field_22790 - 48, 150, 20).method_46431());
        this.field_25475 = this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), button -> method_25419())
                .method_46434(this.field_22789 / 2 + 4, this.field_22790 - 48, 150, 20).method_46431());
    }

    private void addEntries(List<class_5369.class_5371> packs, int x, boolean selected) {
        for (int i = 0; i < packs.size(); i++) {
            this.method_37063(new Entry(packs.get(i), x, 32 + i * 36, selected));
        }
    }

    /** The game watches the pack folder here; the stand-in does nothing. */
    @Override
    public void method_25393() {
    }

    private static class Entry extends class_339 {
        private final class_5369.class_5371 pack;
        private final boolean selected;

        Entry(class_5369.class_5371 pack, int x, int y, boolean selected) {
            super(selected ? "selected" : "available", x, y, 200, 32, pack.method_29650());
            this.pack = pack;
            this.selected = selected;
        }

        @Override
        protected void onClick() {
            if (selected) {
                pack.method_29657();
            } else {
                pack.method_29656();
            }
        }

        @Override
        protected class_2561 shown() {
            return message.method_27661().method_10852(class_2561.method_43470(" | ")).method_10852(pack.method_29651());
        }
    }
}
