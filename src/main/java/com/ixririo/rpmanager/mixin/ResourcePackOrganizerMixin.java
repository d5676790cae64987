/*
 * Prepends one PresetPack per saved preset to the stream that class_5369.getDisabledPacks returns,
 * so presets appear ahead of the ordinary disabled entries. The preset folder is reread from disk
 * on every such call. When it holds no presets, the original stream is returned unchanged.
 */
package com.ixririo.rpmanager.mixin;

import com.ixririo.rpmanager.gui.PresetPack;
import com.ixririo.rpmanager.manager.PresetManager;
import com.ixririo.rpmanager.model.Preset;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_5369;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_5369.class)
public class ResourcePackOrganizerMixin {

    @Inject(method = "getDisabledPacks", at = @At("RETURN"), cancellable = true)
    private void rpmanager$injectPresets(CallbackInfoReturnable<Stream<class_5369.class_5371>> cir) {
        PresetManager.getInstance().loadPresets();
        List<Preset> presets = PresetManager.getInstance().getPresets();
        if (presets.isEmpty()) return;

        List<class_5369.class_5371> presetPacks = new ArrayList<>();
        for (Preset preset : presets) {
            presetPacks.add(new PresetPack((class_5369) (Object) this, preset));
        }

        // Stream.concat draws on the original stream only after the preset entries.
        cir.setReturnValue(Stream.concat(presetPacks.stream(), cir.getReturnValue()));
    }
}
