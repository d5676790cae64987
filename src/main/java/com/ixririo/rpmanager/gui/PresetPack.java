/*
 * Stands for a saved preset as an entry among the organizer's packs and, when method_29656 is
 * called on it, applies the preset by rewriting the organizer's enabled and disabled lists.
 * applyPreset reaches those lists and the pack manager through ResourcePackOrganizerAccessor, puts
 * the preset's packs first in preset order, appends enabled packs that method_14465 or
 * method_14464 marks, and moves all others to the disabled list. It then refreshes the organizer
 * and the screen and shows a toast naming any packs that were not found. The other overrides
 * return fixed values, whatever the preset holds.
 */
package com.ixririo.rpmanager.gui;

import com.ixririo.rpmanager.mixin.ResourcePackOrganizerAccessor;
import com.ixririo.rpmanager.model.Preset;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3281;
import net.minecraft.class_3283;
import net.minecraft.class_3288;
import net.minecraft.class_370;
import net.minecraft.class_5352;
import net.minecraft.class_5369;

public class PresetPack implements class_5369.class_5371 {
    /**
     * One shared icon for every preset entry.
     */
    private static final class_2960 ICON = class_2960.method_60655("rpmanager", "textures/gui/preset_icon.png");
    private final class_5369 organizer;
    private final Preset preset;

    public PresetPack(class_5369 organizer, Preset preset) {
        this.organizer = organizer;
        this.preset = preset;
    }

    public Preset getPreset() {
        return preset;
    }

    @Override
    public class_2960 method_30286() {
        return ICON;
    }

    public class_3281 method_29648() {
        return class_3281.field_14224;
    }

    @Override
    public String method_48276() {
        // The id is the preset name with a preset_ prefix, so two presets with the same name would
        // share an id.
        return "preset_" + preset.getName();
    }

    @Override
    public class_2561 method_29650() {
        return class_2561.method_43470("✦ " + preset.getName()).method_27695(class_124.field_1065, class_124.field_1067);
    }

    public class_2561 method_29651() {
        // A null pack list counts as zero packs.
        int count = preset.getPacks() != null ? preset.getPacks().size() : 0;
        return class_2561.method_43470("Preset (" + count + " packs) • Click to apply").method_27692(class_124.field_1075);
    }

    public class_5352 method_29652() {
        return class_5352.field_25348;
    }

    @Override
    public boolean method_29654() {
        return false;
    }

    @Override
    public boolean method_29655() {
        return false;
    }

    public boolean method_29660() {
        return false;
    }

    public boolean method_29661() {
        return true;
    }

    public boolean method_29662() {
        return false;
    }

    public boolean method_29663() {
        return false;
    }

    public boolean method_29664() {
        return false;
    }

    public void method_29658() {
    }

    public void method_29659() {
    }

    public void method_29657() {
    }

    /**
     * The only one of the four action hooks with a body; the other three do nothing.
     */
    public void method_29656() {
        applyPreset();
    }

    public void applyPreset() {
        ResourcePackOrganizerAccessor accessor = (ResourcePackOrganizerAccessor) organizer;
        List<class_3288> enabledList = accessor.getEnabledPacks();
        // Both lists are cleared and refilled in place below.
        List<class_3288> disabledList = accessor.getDisabledPacks();
        class_3283 manager = accessor.getResourcePackManager();

        // Preserve always-enabled and pinned packs
        List<class_3288> pinnedPacks = new ArrayList<>();
        // Only packs enabled before the call are checked, so a marked pack in the disabled list
        // stays disabled.
        for (class_3288 profile : enabledList) {
            if (profile.method_14465() || profile.method_14464()) {
                pinnedPacks.add(profile);
            }
        }

        List<class_3288> newEnabled = new ArrayList<>();
        List<String> missingPacks = new ArrayList<>();

        if (preset.getPacks() != null) {
            for (String packName : preset.getPacks()) {
                // Each name is looked up as an id; a null result records the name as missing, and
                // a name repeated in the preset is added once.
                class_3288 profile = manager.method_14449(packName);
                if (profile != null) {
                    if (!newEnabled.contains(profile)) {
                        newEnabled.add(profile);
                    }
                } else {
                    missingPacks.add(packName);
                }
            }
        }

        // Pinned/always-enabled packs go after the preset's packs
        for (class_3288 pinned : pinnedPacks) {
            if (!newEnabled.contains(pinned)) {
                newEnabled.add(pinned);
            }
        }

        // Refilled rather than replaced, so whoever holds this list sees the new order.
        enabledList.clear();
        enabledList.addAll(newEnabled);

        disabledList.clear();
        // Every known profile not now enabled becomes disabled in method_14441 order, so the
        // previous disabled order is lost.
        for (class_3288 profile : manager.method_14441()) {
            if (!enabledList.contains(profile)) {
                disabledList.add(profile);
            }
        }

        organizer.method_29981();
        triggerScreenUpdate();

        class_310 client = class_310.method_1551();
        if (client != null && client.method_1566() != null) {
            // Missing packs replace the success toast; the preset is still applied with the packs
            // that were found.
            if (!missingPacks.isEmpty()) {
                String missingNames = String.join(", ", missingPacks);
                class_370.method_1990(client.method_1566(), class_370.class_9037.field_47585,
                        class_2561.method_43470("Missing Resource Packs!").method_27695(class_124.field_1061, class_124.field_1067),
                        class_2561.method_43470(missingNames).method_27692(class_124.field_1080));
            } else {
                class_370.method_1990(client.method_1566(), class_370.class_9037.field_47585,
                        class_2561.method_43470("Preset Applied!").method_27695(class_124.field_1060, class_124.field_1067),
                        class_2561.method_43470(preset.getName() + " (" + (preset.getPacks() != null ? preset.getPacks().size() : 0) + " packs)").method_27692(class_124.field_1068));
            }
        }
    }

    private void triggerScreenUpdate() {
        // Invoke the organizer's update callback if one can be found, else re-init the current screen
        try {
            // Takes the first declared field holding a Runnable or Consumer, in the order
            // reflection returns them; a Consumer is given null.
            for (Field f : class_5369.class.getDeclaredFields()) {
                f.setAccessible(true);
                Object val = f.get(organizer);
                if (val instanceof Runnable r) {
                    r.run();
                    return;
                } else if (val instanceof Consumer c) {
                    c.accept(null);
                    return;
                }
            }
        } catch (Throwable ignored) {}

        class_310 client = class_310.method_1551();
        // Lays the screen out again at its present size; skipped when field_1755 is null.
        if (client != null && client.field_1755 != null) {
            client.field_1755.method_25423(client, client.field_1755.field_22789, client.field_1755.field_22790);
        }
    }
}
