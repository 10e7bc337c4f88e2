// Stand-in for net.minecraft.client.audio.ISound (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;

public interface ISound {
    ResourceLocation getSoundLocation();
}
