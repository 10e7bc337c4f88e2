// Stand-in for net.minecraft.util.DamageSource (Minecraft 1.16.5 host, not available here).
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class DamageSource {
    public final String field_76373_n;
    public DamageSource(String type) { field_76373_n = type; }
    /** causePlayerDamage. */
    public static DamageSource func_76365_a(Entity player) { return new DamageSource("player"); }
}
