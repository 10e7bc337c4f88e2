// Stand-in for net.minecraft.entity.projectile.SnowballEntity (Minecraft 1.16.5 host, not available here).
package net.minecraft.entity.projectile;

import net.minecraft.world.World;

public class SnowballEntity extends ProjectileItemEntity {
    public SnowballEntity(World world) { super(world); }
}
