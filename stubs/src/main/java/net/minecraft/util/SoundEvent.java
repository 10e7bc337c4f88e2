// Stand-in for net.minecraft.util.SoundEvent (Minecraft 1.16.5 host, not available here).
package net.minecraft.util;

public class SoundEvent {
    private final ResourceLocation name;
    public SoundEvent(ResourceLocation name) { this.name = name; }
    public ResourceLocation func_187503_a() { return name; }
}
