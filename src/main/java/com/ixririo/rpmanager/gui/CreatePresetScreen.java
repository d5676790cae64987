/*
 * Screen that lists saved presets four per page and lets the user quick-save, apply, edit or
 * delete them, or open the editor for a new one. The constructor and applyPreset fill
 * activePackIds with the ids of entries from organizer.method_29643() that pass
 * PresetEditorScreen.isUserResourcePack, and quickSave stores exactly that list under the typed
 * name. method_25426 places the controls for the current page and clamps page. method_25420 and
 * method_25394 redraw card backgrounds and text each frame from PresetManager's list, using the
 * same page, list start of 84 and row pitch of 34. Geometry changes must be made in all three
 * places so controls stay over their cards.
 */
package com.ixririo.rpmanager.gui;

import com.ixririo.rpmanager.manager.PresetManager;
import com.ixririo.rpmanager.model.Preset;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5369;
import net.minecraft.class_5375;

public class CreatePresetScreen extends class_437 {
    /**
     * Shown again by method_25419; may be null, in which case only its method_25423 call is
     * skipped.
     */
    private final class_5375 parent;
    private final class_5369 organizer;

    // Active user packs currently applied
    private final List<String> activePackIds = new ArrayList<>();

    // Paginator
    private int page = 0;
    /**
     * Drives page count, index range and nav row position: four 30-pixel cards at a 34-pixel pitch
     * span y 84 to 216, and the nav row sits at 222.
     */
    private static final int ITEMS_PER_PAGE = 4;

    // Colors
    private static final int COLOR_WHITE = 0xFFFFFFFF;
    private static final int COLOR_GOLD = 0xFFFFAA00;
    private static final int COLOR_YELLOW = 0xFFFFFF55;
    private static final int COLOR_GRAY = 0xFFAAAAAA;
    private static final int COLOR_DARK_GRAY = 0xFF777777;
    private static final int COLOR_AQUA = 0xFF55FFFF;

    /**
     * Reassigned on each method_25426 call; updateQuickSaveState and quickSave read the current
     * instances.
     */
    private class_342 quickNameField;
    private class_4185 quickSaveButton;

    public CreatePresetScreen(class_5375 parent, class_5369 organizer) {
        super(class_2561.method_43470("Resource Pack Presets"));
        this.parent = parent;
        this.organizer = organizer;
        updateActivePacks();
    }

    /**
     * Clears before refilling, so repeated calls don't stack earlier results; order follows
     * method_29643's iteration.
     */
    private void updateActivePacks() {
        this.activePackIds.clear();
        this.organizer.method_29643().forEach(pack -> {
            if (PresetEditorScreen.isUserResourcePack(pack)) {
                this.activePackIds.add(pack.method_48276());
            }
        });
    }

    /**
     * Every control is added through method_37063; the last step syncs the Save button's enabled
     * state with the name field.
     */
    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;

        // "+ New Preset" button at top left
        class_4185 newPresetBtn = class_4185
                .method_46430(class_2561.method_43470("+ New Preset (Pick Packs)").method_27692(class_124.field_1065), button -> {
                    if (this.field_22787 != null) {
                        // Passes null instead of a preset, unlike the per-row edit button, which
                        // passes that row's preset.
                        this.field_22787.method_1507(new PresetEditorScreen(this, this.organizer, null));
                    }
                })
                .method_46434(centerX - 170, 36, 160, 20).method_46431();
        this.method_37063(newPresetBtn);

        // Quick Save Field & Button
        this.quickNameField = new class_342(this.field_22793,
                centerX + 2, 36, 95, 20, class_2561.method_43470("Quick Name"));
        this.quickNameField.method_1880(30);
        this.quickNameField
                .method_47404(class_2561.method_43470("Quick name...").method_27692(class_124.field_1080));
        // Re-evaluated on each text change so Save is enabled only while the trimmed name is
        // non-empty.
        this.quickNameField.method_1863(text -> updateQuickSaveState());
        this.method_37063(this.quickNameField);

        // The count in the label is read here, so it shows activePackIds as last refreshed by the
        // constructor or applyPreset.
        this.quickSaveButton = class_4185
                .method_46430(class_2561.method_43470("+ Save (" + activePackIds.size() + ")").method_27692(class_124.field_1060),
                        button -> quickSave())
                .method_46434(centerX + 101, 36, 69, 20).method_46431();
        this.method_37063(this.quickSaveButton);

        // Saved presets
        List<Preset> presets = PresetManager.getInstance().getPresets();
        // Ceiling division with a floor of one: 9 presets give 3 pages, 0 presets give 1 page
        // rather than 0.
        int totalPages = Math.max(1, (int) Math.ceil((double) presets.size() / ITEMS_PER_PAGE));
        // Pulls page back into range when the list shrank, e.g. deleting down from 5 to 4 presets
        // while on page index 1 makes totalPages 1 and page 0.
        if (this.page >= totalPages) {
            this.page = totalPages - 1;
        }
        if (this.page < 0) {
            this.page = 0;
        }

        int listStartY = 84;
        int startIndex = this.page * ITEMS_PER_PAGE;
        // Last page may be partial: 9 presets on page index 2 give startIndex 8 and endIndex 9,
        // one row.
        int endIndex = Math.min(startIndex + ITEMS_PER_PAGE, presets.size());

        for (int i = startIndex; i < endIndex; i++) {
            Preset preset = presets.get(i);
            int slot = i - startIndex;
            // Slot 2 lands at 84 + 68 = 152; each card is 30 high, leaving a 4-pixel gap.
            int rowY = listStartY + (slot * 34);

            // Apply (Load)
            class_4185 applyBtn = class_4185
                    .method_46430(class_2561.method_43470("Apply").method_27692(class_124.field_1060),
                            button -> applyPreset(preset))
                    .method_46434(centerX + 58, rowY + 5, 44, 20).method_46431();
            this.method_37063(applyBtn);

            // Edit
            class_4185 editBtn = class_4185
                    .method_46430(class_2561.method_43470("\u270e").method_27692(class_124.field_1054),
                            button -> {
                                if (this.field_22787 != null) {
                                    this.field_22787.method_1507(new PresetEditorScreen(this, this.organizer, preset));
                                }
                            })
                    .method_46434(centerX + 106, rowY + 5, 24, 20).method_46431();
            this.method_37063(editBtn);

            // Delete
            class_4185 deleteBtn = class_4185
                    .method_46430(class_2561.method_43470("\u2715").method_27692(class_124.field_1061),
                            button -> {
                                // Deletes first, then calls organizer.method_29981() and
                                // method_41843, the same sequence quickSave uses after saving.
                                PresetManager.getInstance().deletePreset(preset);
                                this.organizer.method_29981();
                                this.method_41843();
                            })
                    .method_46434(centerX + 134, rowY + 5, 24, 20).method_46431();
            this.method_37063(deleteBtn);
        }

        // Pagination buttons
        if (totalPages > 1) {
            // Placed just below the fourth slot even when the last page shows fewer rows: 84 + 136
            // + 2 = 222.
            int navY = listStartY + (ITEMS_PER_PAGE * 34) + 2;
            class_4185 prevBtn = class_4185
                    .method_46430(class_2561.method_43470("◀"), button -> {
                        if (this.page > 0) {
                            this.page--;
                            this.method_41843();
                        }
                    }).method_46434(centerX - 60, navY, 24, 18).method_46431();
            // Disabled at the ends; the callbacks also check bounds, so page stays within 0 to
            // totalPages - 1.
            prevBtn.field_22763 = this.page > 0;
            this.method_37063(prevBtn);

            class_4185 nextBtn = class_4185
                    .method_46430(class_2561.method_43470("▶"), button -> {
                        if (this.page < totalPages - 1) {
                            this.page++;
                            this.method_41843();
                        }
                    }).method_46434(centerX + 36, navY, 24, 18).method_46431();
            nextBtn.field_22763 = this.page < totalPages - 1;
            this.method_37063(nextBtn);
        }

        // Open Presets Folder button
        class_4185 folderButton = class_4185
                .method_46430(class_2561.method_43470("📁 Presets Folder").method_27692(class_124.field_1075), button -> {
                    class_156.method_668()
                            .method_672(PresetManager.getInstance().getPresetsDir().toFile());
                }).method_46434(centerX - 154, this.field_22790 - 28, 150, 20).method_46431();
        this.method_37063(folderButton);

        // Done button
        class_4185 backButton = class_4185
                .method_46430(class_2561.method_43470("Done"), button -> this.method_25419())
                .method_46434(centerX + 4, this.field_22790 - 28, 150, 20).method_46431();
        this.method_37063(backButton);

        // An empty field on entry leaves Save disabled.
        updateQuickSaveState();
    }

    private void updateQuickSaveState() {
        // The field's listener is registered before quickSaveButton is assigned, so it can run
        // while the button is still null on the first pass.
        if (this.quickSaveButton != null) {
            String text = this.quickNameField.method_1882().trim();
            this.quickSaveButton.field_22763 = !text.isEmpty();
        }
    }

    private void quickSave() {
        // Checked again here so a blank or whitespace-only name is ignored even if this runs while
        // the button is enabled.
        String name = this.quickNameField.method_1882().trim();
        if (!name.isEmpty()) {
            // Stores the pack ids currently in activePackIds, i.e. the user packs enabled at the
            // last refresh, not any selection made in this screen.
            PresetManager.getInstance().savePreset(name, this.activePackIds);
            this.organizer.method_29981();
            // Clearing the field means the rebuilt Save button starts disabled.
            this.quickNameField.method_1852("");
            this.method_41843();
        }
    }

    private void applyPreset(Preset preset) {
        new PresetPack(this.organizer, preset).applyPreset();
        // Refreshing after applying keeps the Save count and the next quick save in line with the
        // newly applied packs.
        this.updateActivePacks();
        this.method_41843();
    }

    @Override
    public void method_25419() {
        // Switches to the parent first, then calls its method_25423 with the client and its own
        // stored width and height.
        if (this.field_22787 != null) {
            this.field_22787.method_1507(this.parent);
            if (this.parent != null) {
                this.parent.method_25423(this.field_22787, this.parent.field_22789, this.parent.field_22790);
            }
        }
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // Cards are drawn after the default background so they sit on top of it.
        super.method_25420(context, mouseX, mouseY, delta);
        renderCardBackgrounds(context, mouseX, mouseY);
    }

    private void renderCardBackgrounds(class_332 context, int mouseX, int mouseY) {
        int centerX = this.field_22789 / 2;
        List<Preset> presets = PresetManager.getInstance().getPresets();
        int startIndex = this.page * ITEMS_PER_PAGE;
        int endIndex = Math.min(startIndex + ITEMS_PER_PAGE, presets.size());
        int listStartY = 84;

        // No clamp here: if page points past the list, startIndex exceeds endIndex and nothing is
        // drawn.
        for (int i = startIndex; i < endIndex; i++) {
            int slot = i - startIndex;
            int rowY = listStartY + (slot * 34);

            // Hover box matches the card, 340 wide by 30 high, with inclusive edges.
            boolean isHovered = mouseX >= centerX - 170 && mouseX <= centerX + 170 && mouseY >= rowY
                    && mouseY <= rowY + 30;
            // ARGB: hovered cards use alpha 0x77 with grey, others alpha 0x55 with black.
            int bgColor = isHovered ? 0x77333333 : 0x55000000;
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

        // Header
        context.method_27534(this.field_22793,
                this.field_22785.method_27661().method_27695(class_124.field_1065, class_124.field_1067),
                centerX, 12, COLOR_GOLD);

        // Saved presets list
        List<Preset> presets = PresetManager.getInstance().getPresets();
        // Recomputed the same way as in method_25426 to decide whether to show the page indicator.
        int totalPages = Math.max(1, (int) Math.ceil((double) presets.size() / ITEMS_PER_PAGE));

        int listStartY = 84;
        this.drawLeftAlignedText(context,
                class_2561.method_43470("Saved Presets (" + presets.size() + "):").method_27695(class_124.field_1054, class_124.field_1067),
                centerX - 168, listStartY - 14, COLOR_YELLOW);

        // With no presets the rows and indicator are replaced by a single centred hint.
        if (presets.isEmpty()) {
            context.method_27534(this.field_22793,
                    class_2561.method_43470("No presets saved yet. Click \"+ New Preset\" above!").method_27692(class_124.field_1080),
                    centerX, listStartY + 40, COLOR_GRAY);
        } else {
            int startIndex = this.page * ITEMS_PER_PAGE;
            int endIndex = Math.min(startIndex + ITEMS_PER_PAGE, presets.size());

            for (int i = startIndex; i < endIndex; i++) {
                Preset preset = presets.get(i);
                int slot = i - startIndex;
                int rowY = listStartY + (slot * 34);

                // Preset Name
                int count = preset.getPacks() != null ? preset.getPacks().size() : 0;
                class_2561 nameText = class_2561.method_43470("✦ " + preset.getName())
                        .method_27695(class_124.field_1068, class_124.field_1067)
                        .method_10852(class_2561.method_43470(" (" + count + " packs)").method_27692(class_124.field_1075));
                this.drawLeftAlignedText(context, nameText, centerX - 164, rowY + 4, COLOR_WHITE);

                // Pack names preview
                String packsPreview = getPacksPreview(preset);
                this.drawLeftAlignedText(context, class_2561.method_43470(packsPreview).method_27692(class_124.field_1080),
                        centerX - 164, rowY + 16, COLOR_DARK_GRAY);
            }

            // Pagination indicator
            if (totalPages > 1) {
                int navY = listStartY + (ITEMS_PER_PAGE * 34) + 2;
                // Shown one-based, e.g. page index 1 of 3 reads "2 / 3", between the prev button
                // at centerX - 60 and next at centerX + 36.
                String pageText = (this.page + 1) + " / " + totalPages;
                context.method_27534(this.field_22793, class_2561.method_43470(pageText).method_27692(class_124.field_1068), centerX - 12, navY + 4,
                        COLOR_WHITE);
            }
        }
    }

    /**
     * Strips a leading "file/" and a trailing ".zip" from each id, so "file/MyPack.zip" becomes
     * "MyPack"; ids without them pass unchanged.
     */
    private String getPacksPreview(Preset preset) {
        if (preset.getPacks() == null || preset.getPacks().isEmpty()) {
            return "No packs included";
        }

        List<String> cleaned = new ArrayList<>();
        for (String id : preset.getPacks()) {
            String name = id;
            if (name.startsWith("file/")) {
                name = name.substring(5);
            }
            if (name.endsWith(".zip")) {
                name = name.substring(0, name.length() - 4);
            }
            cleaned.add(name);
        }

        String joined = String.join(", ", cleaned);
        // Long previews are cut to 33 characters plus "...", giving exactly 36, the longest length
        // left intact.
        if (joined.length() > 36) {
            joined = joined.substring(0, 33) + "...";
        }
        return joined;
    }

    /**
     * Passes x plus half the measured width to method_27534, so with a centring draw call the
     * text's left edge lands at x.
     */
    private void drawLeftAlignedText(class_332 context, class_2561 text, int x, int y, int color) {
        int width = this.field_22793.method_27525(text);
        context.method_27534(this.field_22793, text, x + width / 2, y, color);
    }
}
