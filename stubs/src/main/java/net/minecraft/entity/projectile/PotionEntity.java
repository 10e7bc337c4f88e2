// Stand-in for net.minecraft.entity.projectile.PotionEntity (Minecraft 1.16.5 host, not available here).
package net.minecraft.entity.projectile;

import net.minecraft.world.World;

public class PotionEntity extends ProjectileItemEntity {
    public PotionEntity(World world) { super(world); }
    @Override protected double gravity() { return 0.05; }
}
