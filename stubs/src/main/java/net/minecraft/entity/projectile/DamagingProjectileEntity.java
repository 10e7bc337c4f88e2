// Stand-in for net.minecraft.entity.projectile.DamagingProjectileEntity (Minecraft 1.16.5 host, not available here).
package net.minecraft.entity.projectile;

import net.minecraft.world.World;

// Fireballs fly straight: no gravity, a little drag.
public abstract class DamagingProjectileEntity extends ProjectileEntity {
    protected DamagingProjectileEntity(World world, float size) { super(world, size); }
    @Override protected float drag() { return 0.95f; }
}
