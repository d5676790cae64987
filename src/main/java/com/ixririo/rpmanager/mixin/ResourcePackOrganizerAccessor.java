/*
 * Lets other code read the enabledPacks, disabledPacks and resourcePackManager fields of
 * class_5369 through getters that Mixin generates when this interface is applied.
 */
package com.ixririo.rpmanager.mixin;

import java.util.List;

import net.minecraft.class_3283;
import net.minecraft.class_3288;
import net.minecraft.class_5369;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_5369.class)
public interface ResourcePackOrganizerAccessor {
    @Accessor("enabledPacks")
    List<class_3288> getEnabledPacks();

    @Accessor("disabledPacks")
    List<class_3288> getDisabledPacks();

    @Accessor("resourcePackManager")
    class_3283 getResourcePackManager();
}
