/*
 * Lets the user build or edit a named preset by ticking resource packs in a searchable, paged
 * list, then saves the chosen pack ids through PresetManager. The constructor copies candidate
 * packs from the organizer's two lists into allPacks, marking those from the first list active,
 * and seeds selectedPackIds from the preset being edited. Each widget build (method_25426) works
 * out the filtered list and clamps the current page, then adds one toggle button per visible row.
 * The click handler, the background pass and the content pass each work out the same page slice
 * and row geometry (rows 32 pixels apart from y 80), so the four must change together. Selection,
 * search text and page live in fields and survive every rebuild.
 */
package com.ixririo.rpmanager.gui;

import com.ixririo.rpmanager.manager.PresetManager;
import com.ixririo.rpmanager.model.Preset;
import com.ixririo.rpmanager.util.IconRenderHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_370;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5369;

@SuppressWarnings({"this-escape", "null"})
public class PresetEditorScreen extends class_437 {
    // Shown again by method_25419; a null parent is still passed on there but is not laid out
    // again.
    private final class_437 parent;
    private final class_5369 organizer;
    // Null when creating a new preset; otherwise its name and packs seed the form, and saving
    // under a different name deletes it.
    private final Preset presetToEdit;
    private class_342 nameField;
    private class_342 searchField;

    // Kept so updateSaveButtonState can enable it only when the trimmed name and the selection are
    // both non-empty; null until the first widget build.
    private class_4185 saveButton;

    // Snapshot of one candidate pack taken at construction; active records that the pack came from
    // the organizer's first list.
    public static class PackEntry {
        public final String id;
        public final class_2561 displayName;
        public final class_2960 iconId;
        public final boolean active;

        public PackEntry(String id, class_2561 displayName, class_2960 iconId, boolean active) {
            this.id = id;
            this.displayName = displayName;
            this.iconId = iconId;
            this.active = active;
        }
    }

    // Insertion-ordered, so a saved preset keeps the order in which packs were loaded or ticked;
    // ids here are not checked against allPacks, so a preset can bring ids that are not listed.
    private final Set<String> selectedPackIds = new LinkedHashSet<>();
    private final List<PackEntry> allPacks = new ArrayList<>();
    // Ids from the first organizer list, added all at once by Select Active.
    private final Set<String> activePackIds = new LinkedHashSet<>();
    // Zero-based index into the filtered list in blocks of PACKS_PER_PAGE; clamped on every
    // rebuild.
    private int page = 0;
    private static final int PACKS_PER_PAGE = 5;
    // Held already trimmed and lower-cased; empty means no filter.
    private String currentSearch = "";

    public PresetEditorScreen(class_437 parent, class_5369 organizer, Preset presetToEdit) {
        super(class_2561.method_43470(presetToEdit == null ? "Create Preset" : "Edit Preset"));
        this.parent = parent;
        this.organizer = organizer;
        this.presetToEdit = presetToEdit;
        
        // Needs organizer assigned above; packs are copied once here, so later changes to the
        // organizer's lists do not reach this screen.
        loadProfiles();
        
        if (presetToEdit != null && presetToEdit.getPacks() != null) {
            selectedPackIds.addAll(presetToEdit.getPacks());
        }
    }

    // Decides by pack id in a fixed order: presets and null ids are rejected, ids starting with
    // file/ and the two named extras are accepted, vanilla, fabric*, mod/ and builtin/ ids are
    // rejected, and any other id passes only when method_29655 and method_29654 both return false.
    // Example: file/Foo.zip returns true before the flag check is reached.
    public static boolean isUserResourcePack(class_5369.class_5371 pack) {
        if (pack == null) return false;
        // Presets are listed among the packs but are not packs: a preset can't hold another.
        if (pack instanceof PresetPack) return false;
        String name = pack.method_48276();
        if (name == null) return false;

        if (name.startsWith("file/")) return true;
        

        if (name.equals("programmer_art") || name.equals("high_contrast")) return true;
        

        if (name.equals("vanilla") || name.startsWith("fabric") || name.startsWith("mod/") || name.startsWith("builtin/")) {
            return false;
        }
        
        return !pack.method_29655() && !pack.method_29654();
    }

    private void loadProfiles() {
        allPacks.clear();
        activePackIds.clear();
        Set<String> seen = new HashSet<>();

        // First pass flags entries active; seen keeps an id found in both lists, or twice in one,
        // from being listed twice, and the first occurrence wins.
        organizer.method_29643().forEach(pack -> {
            if (isUserResourcePack(pack) && seen.add(pack.method_48276())) {
                activePackIds.add(pack.method_48276());
                allPacks.add(new PackEntry(pack.method_48276(), pack.method_29650(), pack.method_30286(), true));
            }
        });

        // Second pass adds the ids not yet seen as inactive entries.
        organizer.method_29639().forEach(pack -> {
            if (isUserResourcePack(pack) && seen.add(pack.method_48276())) {
                allPacks.add(new PackEntry(pack.method_48276(), pack.method_29650(), pack.method_30286(), false));
            }
        });

        // Sort: active packs first, then by name
        allPacks.sort((a, b) -> {
            if (a.active != b.active) {
                return a.active ? -1 : 1;
            }
            // Packs with the same active flag fall to a case-insensitive compare of display names,
            // so ids play no part in the order.
            return a.displayName.getString().compareToIgnoreCase(b.displayName.getString());
        });
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;

        // On a rebuild the field already exists, so the typed text carries over; on the first
        // build the name comes from the edited preset or, for a new one, from the count of saved
        // presets, e.g. three saved presets give Preset 4.
        String initialName = (this.nameField != null) ? this.nameField.method_1882() : (presetToEdit != null ? presetToEdit.getName() : "Preset " + (PresetManager.getInstance().getPresets().size() + 1));
        
        nameField = new class_342(this.field_22793, centerX - 170, 34, 160, 20, class_2561.method_43470("Preset Name"));
        nameField.method_1880(40);
        nameField.method_1852(initialName);
        nameField.method_47404(class_2561.method_43470("Preset name...").method_27692(class_124.field_1080));
        // Every edit to the name re-checks whether Save may be enabled.
        nameField.method_1863(text -> updateSaveButtonState());
        this.method_37063(nameField);

        searchField = new class_342(this.field_22793, centerX + 10, 34, 160, 20, class_2561.method_43470("Search"));
        searchField.method_1880(50);
        // Restores the filter text across rebuilds from currentSearch.
        searchField.method_1852(currentSearch);
        searchField.method_47404(class_2561.method_43470("Search packs...").method_27692(class_124.field_1080));
        // Text is trimmed and lower-cased to match the comparison in getFilteredProfiles; page
        // resets so a shorter result never opens on an empty page. The rebuilt field gets the focus
        // back, so typing goes on.
        searchField.method_1863(text -> {
            this.currentSearch = text.trim().toLowerCase();
            this.page = 0;
            this.method_41843();
            this.method_25395(this.searchField);
        });
        this.method_37063(searchField);

        // Adds the active ids without removing other selections; the rebuild ends in
        // updateSaveButtonState, so Save reflects the new selection.
        class_4185 selectActiveBtn = class_4185.method_46430(class_2561.method_43470("Select Active").method_27692(class_124.field_1075), button -> {
            selectedPackIds.addAll(activePackIds);
            this.method_41843();
        }).method_46434(centerX + 25, 58, 90, 18).method_46431();
        this.method_37063(selectActiveBtn);

        // After this rebuild Save is disabled, since a preset needs at least one pack.
        class_4185 clearBtn = class_4185.method_46430(class_2561.method_43470("Clear All").method_27692(class_124.field_1080), button -> {
            selectedPackIds.clear();
            this.method_41843();
        }).method_46434(centerX + 120, 58, 50, 18).method_46431();
        this.method_37063(clearBtn);

        List<PackEntry> filtered = getFilteredProfiles();
        // Never fewer than one page, so an empty list still has page 0; e.g. 11 matches give
        // ceil(11 / 5) = 3 pages.
        int totalPages = Math.max(1, (int) Math.ceil((double) filtered.size() / PACKS_PER_PAGE));
        // Pulls back a page left over from a longer list, e.g. page 2 becomes page 1 when the
        // matches fall to 6.
        if (page >= totalPages) page = totalPages - 1;
        if (page < 0) page = 0;

        // With page 1 and 11 matches this shows indices 5 to 9; on the last page endIndex stops at
        // the list size.
        int startIndex = page * PACKS_PER_PAGE;
        int endIndex = Math.min(startIndex + PACKS_PER_PAGE, filtered.size());

        int listStartY = 80;
        
        for (int i = startIndex; i < endIndex; i++) {
            PackEntry entry = filtered.get(i);
            int slot = i - startIndex;
            // The same 32-pixel spacing from y 80 is used by the click handler and both render
            // passes.
            int rowY = listStartY + (slot * 32);

            boolean isSelected = selectedPackIds.contains(entry.id);
            // Label and colour are fixed when the button is built, which is why togglePack
            // rebuilds the widgets after each change.
            class_4185 toggleBtn = class_4185.method_46430(class_2561.method_43470(isSelected ? "✓" : "+").method_27692(isSelected ? class_124.field_1060 : class_124.field_1080), button -> {
                togglePack(entry.id);
            }).method_46434(centerX - 168, rowY + 5, 22, 20).method_46431();
            this.method_37063(toggleBtn);
        }

        if (totalPages > 1) {
            // Navigation sits just below a full page of rows, however many rows the page actually
            // has.
            int navY = listStartY + (PACKS_PER_PAGE * 32) + 2;
            class_4185 prevBtn = class_4185.method_46430(class_2561.method_43470("◀"), button -> {
                if (page > 0) {
                    page--;
                    this.method_41843();
                }
            }).method_46434(centerX - 60, navY, 24, 18).method_46431();
            // The same flag updateSaveButtonState drives on Save; here it is false on the first
            // page, and the handler repeats the bound check.
            prevBtn.field_22763 = page > 0;
            this.method_37063(prevBtn);

            class_4185 nextBtn = class_4185.method_46430(class_2561.method_43470("▶"), button -> {
                // totalPages is captured from this build; it stays current because every change to
                // the filter rebuilds these buttons.
                if (page < totalPages - 1) {
                    page++;
                    this.method_41843();
                }
            }).method_46434(centerX + 36, navY, 24, 18).method_46431();
            nextBtn.field_22763 = page < totalPages - 1;
            this.method_37063(nextBtn);
        }

        this.saveButton = class_4185.method_46430(class_2561.method_43470("Save Preset").method_27692(class_124.field_1060), button -> saveAndExit())
                .method_46434(centerX - 110, this.field_22790 - 28, 105, 20)
                .method_46431();
        this.method_37063(this.saveButton);

        class_4185 cancelButton = class_4185.method_46430(class_2561.method_43470("Cancel"), button -> method_25419())
                .method_46434(centerX + 5, this.field_22790 - 28, 105, 20)
                .method_46431();
        this.method_37063(cancelButton);

        // Sets Save's starting state from the carried-over name and selection, now that saveButton
        // refers to this build's button.
        updateSaveButtonState();
    }

    // Flips one id; removing keeps the order of the rest, and re-adding an id moves it to the end
    // of the saved order.
    private void togglePack(String packId) {
        if (selectedPackIds.contains(packId)) {
            selectedPackIds.remove(packId);
        } else {
            selectedPackIds.add(packId);
        }
        updateSaveButtonState();
        this.method_41843();
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only button 0 is tested against the rows; any other button goes straight to the default
        // handling.
        if (button == 0) {
            int centerX = this.field_22789 / 2;
            int listStartY = 80;

            List<PackEntry> filtered = getFilteredProfiles();
            int startIndex = page * PACKS_PER_PAGE;
            int endIndex = Math.min(startIndex + PACKS_PER_PAGE, filtered.size());

            for (int i = startIndex; i < endIndex; i++) {
                int slot = i - startIndex;
                int rowY = listStartY + (slot * 32);

                // The row area right of the toggle button acts as a toggle too
                if (mouseX >= centerX - 144 && mouseX <= centerX + 170 &&
                        mouseY >= rowY && mouseY <= rowY + 30) {

                    // Returning true keeps this click from super; clicks on the toggle button
                    // itself, which spans centerX - 168 to centerX - 146, miss this area and reach
                    // super instead, so one click never toggles twice.
                    PackEntry entry = filtered.get(i);
                    togglePack(entry.id);
                    return true;
                }
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    // With no filter this returns allPacks itself, not a copy; otherwise a new list of entries
    // whose lower-cased display name or id contains the search text, in allPacks order.
    private List<PackEntry> getFilteredProfiles() {
        if (currentSearch.isEmpty()) {
            return allPacks;
        }
        List<PackEntry> result = new ArrayList<>();
        for (PackEntry p : allPacks) {
            String title = p.displayName.getString().toLowerCase();
            String id = p.id.toLowerCase();
            if (title.contains(currentSearch) || id.contains(currentSearch)) {
                result.add(p);
            }
        }
        return result;
    }

    // The null check covers calls before the first build; nameField is set whenever saveButton is.
    private void updateSaveButtonState() {
        if (saveButton != null) {
            String name = nameField.method_1882().trim();
            saveButton.field_22763 = !name.isEmpty() && !selectedPackIds.isEmpty();
        }
    }

    private void saveAndExit() {
        String name = nameField.method_1882().trim();
        // Same rule that enables Save; an invalid form returns without saving or closing.
        if (name.isEmpty() || selectedPackIds.isEmpty()) return;
        
        // A renamed preset is saved under its new name, so the file under the old one goes.
        if (presetToEdit != null && !presetToEdit.getName().equals(name)) {
            PresetManager.getInstance().deletePreset(presetToEdit);
        }
        // The selection goes out as a new list in insertion order.
        PresetManager.getInstance().savePreset(name, new ArrayList<>(selectedPackIds));
        organizer.method_29981();
        
        class_310 client = class_310.method_1551();
        // The toast is skipped when the client or its method_1566 result is null; the screen
        // closes either way.
        if (client != null && client.method_1566() != null) {
            class_370.method_1990(client.method_1566(), class_370.class_9037.field_47585,
                    class_2561.method_43470("Preset Saved!").method_27695(class_124.field_1060, class_124.field_1067),
                    class_2561.method_43470(name + " (" + selectedPackIds.size() + " packs)").method_27692(class_124.field_1068));
        }
        
        method_25419();
    }

    @Override
    public void method_25419() {
        // Without a client nothing happens and this screen stays open; otherwise the parent is
        // shown and then laid out again at its own stored width and height.
        if (this.field_22787 != null) {
            this.field_22787.method_1507(parent);
            if (parent != null) {
                parent.method_25423(this.field_22787, parent.field_22789, parent.field_22790);
            }
        }
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // Card backgrounds are drawn straight after the default background pass.
        super.method_25420(context, mouseX, mouseY, delta);
        renderCardBackgrounds(context, mouseX, mouseY);
    }

    private void renderCardBackgrounds(class_332 context, int mouseX, int mouseY) {
        int centerX = this.field_22789 / 2;
        List<PackEntry> filtered = getFilteredProfiles();
        int startIndex = page * PACKS_PER_PAGE;
        int endIndex = Math.min(startIndex + PACKS_PER_PAGE, filtered.size());
        int listStartY = 80;

        for (int i = startIndex; i < endIndex; i++) {
            PackEntry entry = filtered.get(i);
            int slot = i - startIndex;
            int rowY = listStartY + (slot * 32);

            boolean isSelected = selectedPackIds.contains(entry.id);
            // Hover spans the full card from centerX - 170, wider than the click area, so the card
            // also lights up over its toggle button.
            boolean isHovered = mouseX >= centerX - 170 && mouseX <= centerX + 170 &&
                    mouseY >= rowY && mouseY <= rowY + 30;

            // Top byte is alpha: selected cards get a green tint, others grey or black, each a
            // little more opaque when hovered.
            int bgColor = isSelected ? 
                (isHovered ? 0x771B4B1B : 0x55143414) : 
                (isHovered ? 0x66333333 : 0x44000000);

            context.method_25294(centerX - 170, rowY, centerX + 170, rowY + 30, bgColor);
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        renderContent(context, mouseX, mouseY);
    }

    private void renderContent(class_332 context, int mouseX, int mouseY) {
        int centerX = this.field_22789 / 2;

        context.method_27534(this.field_22793, 
            this.field_22785.method_27661().method_27695(class_124.field_1065, class_124.field_1067), 
            centerX, 12, 0xFFFFAA00);

        // Counts every selected id against every listed pack, whatever the filter shows.
        String counterText = "Selected: " + selectedPackIds.size() + " / " + allPacks.size() + " packs";
        this.drawLeftAlignedText(context, class_2561.method_43470(counterText).method_27695(class_124.field_1054, class_124.field_1067), centerX - 168, 62, 0xFFFFFF55);

        List<PackEntry> filtered = getFilteredProfiles();
        int totalPages = Math.max(1, (int) Math.ceil((double) filtered.size() / PACKS_PER_PAGE));
        int listStartY = 80;

        // An empty filter result shows this message and no page label.
        if (filtered.isEmpty()) {
            context.method_27534(this.field_22793, class_2561.method_43470("No matching resource packs found.").method_27692(class_124.field_1080), centerX, listStartY + 40, 0xFFAAAAAA);
        } else {
            int startIndex = page * PACKS_PER_PAGE;
            int endIndex = Math.min(startIndex + PACKS_PER_PAGE, filtered.size());

            for (int i = startIndex; i < endIndex; i++) {
                PackEntry entry = filtered.get(i);
                int slot = i - startIndex;
                int rowY = listStartY + (slot * 32);

                boolean isSelected = selectedPackIds.contains(entry.id);

                // Without an icon id the slot stays blank and the text keeps its position.
                if (entry.iconId != null) {
                    IconRenderHelper.drawPackIcon(context, entry.iconId, centerX - 142, rowY + 3, 24, 24);
                }

                class_2561 titleText = getTruncatedDisplayName(entry, isSelected);
                this.drawLeftAlignedText(context, titleText, centerX - 112, rowY + 5, 0xFFFFFFFF);

                String cleanedId = cleanPackId(entry.id);
                this.drawLeftAlignedText(context, class_2561.method_43470(cleanedId).method_27692(class_124.field_1063), centerX - 112, rowY + 17, 0xFF777777);
            }

            if (totalPages > 1) {
                int navY = listStartY + (PACKS_PER_PAGE * 32) + 2;
                // Shown one-based, e.g. page 0 of 3 reads 1 / 3.
                String pageText = (page + 1) + " / " + totalPages;
                context.method_27534(this.field_22793, class_2561.method_43470(pageText).method_27692(class_124.field_1068), centerX - 12, navY + 4, 0xFFFFFFFF);
            }
        }
    }

    // Names over 25 characters keep their first 23 plus two dots, so at most 25 are shown; e.g. a
    // 30-character name shows 23 characters and "..".
    private class_2561 getTruncatedDisplayName(PackEntry entry, boolean isSelected) {
        String name = entry.displayName.getString();
        if (name.length() > 25) {
            name = name.substring(0, 23) + "..";
        }
        String statusBadge = entry.active ? " [Active]" : " [Available]";
        class_124 badgeColor = entry.active ? class_124.field_1075 : class_124.field_1063;

        return class_2561.method_43470(name)
                .method_27692(isSelected ? class_124.field_1068 : class_124.field_1080)
                .method_10852(class_2561.method_43470(statusBadge)
                        .method_27692(badgeColor));
    }

    // Strips a leading file/ and a trailing .zip, then cuts anything over 36 characters to 33 plus
    // three dots; e.g. file/MyPack.zip shows as MyPack.
    private String cleanPackId(String id) {
        if (id.startsWith("file/")) {
            id = id.substring(5);
        }
        if (id.endsWith(".zip")) {
            id = id.substring(0, id.length() - 4);
        }
        if (id.length() > 36) {
            id = id.substring(0, 33) + "...";
        }
        return id;
    }

    // method_27534 centres the text on x, so adding half the width makes x the left edge; for odd
    // widths the integer division leaves the text half a pixel left.
    private void drawLeftAlignedText(class_332 context, class_2561 text, int x, int y, int color) {
        int width = this.field_22793.method_27525(text);
        context.method_27534(this.field_22793, text, x + (width / 2), y, color);
    }
}
