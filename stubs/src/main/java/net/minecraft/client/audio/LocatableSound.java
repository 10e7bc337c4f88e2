// Stand-in for net.minecraft.client.audio.LocatableSound (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public abstract class LocatableSound implements ISound {
    protected final ResourceLocation positionedSoundLocation;
    protected float volume = 1.0F;
    protected float pitch = 1.0F;

    /**
     * Takes no sound category, unlike Minecraft's constructor, which also needs one.
     */
    protected LocatableSound(SoundEvent sound) {
        this.positionedSoundLocation = sound.func_187503_a();
    }

    @Override
    public ResourceLocation getSoundLocation() {
        return positionedSoundLocation;
    }
}
