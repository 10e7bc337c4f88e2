// Stand-in for net.minecraft.client.audio.SoundHandler (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.audio;

import net.minecraft.client.main.Main;

public class SoundHandler {
    /** No sound engine here: the sound played is printed. */
    public void func_147682_a(ISound sound) {
        Main.print("[SOUND] " + sound.getSoundLocation());
    }
}
