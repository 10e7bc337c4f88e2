// Stand-in for net.minecraft.util.SoundEvents (Minecraft 1.16.5 host, not available here).
package net.minecraft.util;

public class SoundEvents {
    public static SoundEvent field_187909_gi = new SoundEvent(new ResourceLocation("ui.button.click"));
}
