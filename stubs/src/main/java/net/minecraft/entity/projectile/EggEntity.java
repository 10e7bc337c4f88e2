// Stand-in for net.minecraft.entity.projectile.EggEntity (Minecraft 1.16.5 host, not available here).
package net.minecraft.entity.projectile;

import net.minecraft.world.World;

public class EggEntity extends ProjectileItemEntity {
    public EggEntity(World world) { super(world); }
}
