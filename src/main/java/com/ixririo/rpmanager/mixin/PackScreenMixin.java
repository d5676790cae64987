/*
 * Adds two 20x20 buttons to class_5375 at the end of its init. One opens a CreatePresetScreen
 * built from this screen and field_25468. The other opens the PresetManager presets folder through
 * class_156.method_668(). Tooltips are Russian when the language string from field_22787 starts
 * with "ru", and English otherwise. Positions are computed after init and again at the start of
 * every tick, anchored to the row of field_25475.
 */
package com.ixririo.rpmanager.mixin;

import com.ixririo.rpmanager.gui.CreatePresetScreen;
import com.ixririo.rpmanager.manager.PresetManager;

import net.minecraft.class_124;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5369;
import net.minecraft.class_5375;
import net.minecraft.class_7919;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_5375.class)
public abstract class PackScreenMixin extends class_437 {

    @Shadow @Final
    private class_5369 field_25468;

    @Shadow
    private class_4185 field_25475;

    private class_4185 rpmanager$presetsButton;
    private class_4185 rpmanager$folderButton;

    protected PackScreenMixin(class_2561 title) {
        super(title);
    }

    @Inject(method = "init", at = @At("TAIL"))
    private void rpmanager$addButtons(CallbackInfo ci) {
        // Any failure while reading the language, including a null at any step, leaves the English
        // labels.
        boolean isRu = false;
        try {
            if (this.field_22787 != null && this.field_22787.method_1526() != null) {
                String lang = this.field_22787.method_1526().method_4669();
                if (lang != null && lang.toLowerCase().startsWith("ru")) {
                    isRu = true;
                }
            }
        } catch (Throwable ignored) {}

        class_2561 presetsTooltip = class_2561.method_43470(isRu ? "Пресеты" : "Presets");
        class_2561 folderTooltip = class_2561.method_43470(isRu ? "Папка с пресетами" : "Presets Folder");

        // The 0,0 position is overwritten by rpmanager$updateButtonPositions at the end of this
        // method.
        rpmanager$presetsButton = class_4185.method_46430(
                class_2561.method_43470("✦").method_27692(class_124.field_1065),
                button -> {
                    if (this.field_22787 != null) {
                        this.field_22787.method_1507(new CreatePresetScreen((class_5375) (Object) this, field_25468));
                    }
                }
        ).method_46434(0, 0, 20, 20)
         .method_46436(class_7919.method_47407(presetsTooltip))
         .method_46431();

        rpmanager$folderButton = class_4185.method_46430(
                class_2561.method_43470("\uD83D\uDCC1").method_27692(class_124.field_1075),
                button -> {
                    class_156.method_668().method_672(PresetManager.getInstance().getPresetsDir().toFile());
                }
        ).method_46434(0, 0, 20, 20)
         .method_46436(class_7919.method_47407(folderTooltip))
         .method_46431();

        // The scan in rpmanager$updateButtonPositions excludes both buttons, so they never become
        // their own anchor.
        this.method_37063(rpmanager$presetsButton);
        this.method_37063(rpmanager$folderButton);

        rpmanager$updateButtonPositions();
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void rpmanager$onTick(CallbackInfo ci) {
        rpmanager$updateButtonPositions();
    }

    private void rpmanager$updateButtonPositions() {
        // These fields stay null until rpmanager$addButtons has run, so a tick before that does
        // nothing.
        if (rpmanager$presetsButton == null || rpmanager$folderButton == null) return;

        // Find the button closest to the left of the done button on the same row
        class_4185 openFolderButton = null;
        if (field_25475 != null) {
            int doneY = field_25475.method_46427();
            for (class_364 child : this.method_25396()) {
                if (child instanceof class_4185 btn) {
                    if (btn != field_25475 && btn != rpmanager$presetsButton && btn != rpmanager$folderButton) {
                        // Same row means within 4 pixels vertically. Of the buttons left of
                        // field_25475, the one with the largest x wins: with field_25475 at x=160,
                        // candidates at x=10 and x=100 give the one at 100.
                        if (Math.abs(btn.method_46427() - doneY) <= 4) {
                            if (btn.method_46426() < field_25475.method_46426()) {
                                if (openFolderButton == null || btn.method_46426() > openFolderButton.method_46426()) {
                                    openFolderButton = btn;
                                }
                            }
                        }
                    }
                }
            }
        }

        int btnY;
        int openFolderX;

        if (openFolderButton != null) {
            btnY = openFolderButton.method_46427();
            openFolderX = openFolderButton.method_46426();
        } else if (field_25475 != null) {
            btnY = field_25475.method_46427();
            openFolderX = field_25475.method_46426() - 8 - 150;
        } else {
            btnY = this.field_22790 - 36;
            openFolderX = this.field_22789 / 2 - 154;
        }

        int presetsX;
        int folderX;

        // Two 20-pixel buttons with 4-pixel gaps need 48 pixels. An anchor at x=100 puts presets
        // at 52 and folder at 76, ending 4 pixels before the anchor.
        if (openFolderX >= 48) {
            presetsX = openFolderX - 48;
            folderX = openFolderX - 24;
        } else {
            // If the left side is too narrow, the buttons go right of field_25475 when its right
            // edge plus 48 fits within field_22789. For example, a right edge of 300 gives 304 and
            // 328.
            if (field_25475 != null && field_25475.method_46426() + field_25475.method_25368() + 48 <= this.field_22789) {
                int doneRight = field_25475.method_46426() + field_25475.method_25368();
                presetsX = doneRight + 4;
                folderX = doneRight + 28;
            } else {
                // Otherwise they stay left of the anchor in swapped order, folder first: anchor 30
                // gives presets 6 and folder -18.
                presetsX = openFolderX - 24;
                folderX = openFolderX - 48;
            }
        }

        rpmanager$presetsButton.method_46421(presetsX);
        rpmanager$presetsButton.method_46419(btnY);
        rpmanager$folderButton.method_46421(folderX);
        rpmanager$folderButton.method_46419(btnY);
    }
}
