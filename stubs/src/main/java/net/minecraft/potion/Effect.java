// Stand-in for net.minecraft.potion.Effect (Minecraft 1.16.5 host, not available here).
package net.minecraft.potion;

import net.minecraft.util.ResourceLocation;

public class Effect {
    private final ResourceLocation name;
    public Effect(String name) { this.name = new ResourceLocation(name); }
    public ResourceLocation getRegistryName() { return name; }
    /** getName: the translation key, e.g. "effect.minecraft.speed". */
    public String func_76393_a() { return "effect." + name.func_110624_b() + "." + name.func_110623_a(); }
}
