// Stand-in for net.minecraft.potion.Effects (Minecraft 1.16.5 host, not available here).
package net.minecraft.potion;

public class Effects {
    public static final Effect field_76424_c = new Effect("speed");
    public static final Effect field_76420_g = new Effect("strength");
    public static final Effect field_76428_l = new Effect("regeneration");

    /** The effect named "speed", "strength" or "regeneration", or null. */
    public static Effect byName(String name) {
        for (Effect e : new Effect[]{field_76424_c, field_76420_g, field_76428_l}) if (e.getRegistryName().func_110623_a().equals(name)) return e;
        return null;
    }
}
