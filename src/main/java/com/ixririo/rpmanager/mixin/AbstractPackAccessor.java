/*
 * Lets code read the private profile field of the resource pack organizer's AbstractPack inner
 * class.
 */
package com.ixririo.rpmanager.mixin;

import net.minecraft.class_3288;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(targets = "net.minecraft.client.gui.screen.pack.ResourcePackOrganizer$AbstractPack")
public interface AbstractPackAccessor {
    /**
     * Mixin implements this getter on the target, so an AbstractPack cast to this interface
     * returns its profile.
     */
    @Accessor("profile")
    public class_3288 getProfile();
}
