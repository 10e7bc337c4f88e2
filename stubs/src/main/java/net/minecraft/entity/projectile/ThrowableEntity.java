// Stand-in for net.minecraft.entity.projectile.ThrowableEntity (Minecraft 1.16.5 host, not available here).
package net.minecraft.entity.projectile;

import net.minecraft.world.World;

public abstract class ThrowableEntity extends ProjectileEntity {
    protected ThrowableEntity(World world) { super(world, 0.25f); }
    @Override protected double gravity() { return 0.03; }
    @Override protected float drag() { return 0.99f; }
}
