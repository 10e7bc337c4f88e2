// Stand-in for net.minecraft.client.audio.SimpleSound (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.audio;

import net.minecraft.util.SoundEvent;

public class SimpleSound extends LocatableSound {
    public SimpleSound(SoundEvent sound, float volume, float pitch) {
        super(sound);
        this.volume = volume;
        this.pitch = pitch;
    }

    /**
     * Sets no category here, unlike Minecraft's MASTER.
     */
    public static SimpleSound func_184371_a(SoundEvent sound, float pitch) {
        return new SimpleSound(sound, 0.25F, pitch);
    }
}
