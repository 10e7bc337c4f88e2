// Stand-in for net.minecraft.entity.projectile.AbstractArrowEntity (Minecraft 1.16.5 host, not available here).
package net.minecraft.entity.projectile;

import net.minecraft.world.World;

public abstract class AbstractArrowEntity extends ProjectileEntity {
    protected boolean field_70254_i; // inGround
    protected AbstractArrowEntity(World world) { super(world, 0.5f); }
    @Override protected double gravity() { return 0.05; }
    @Override protected float drag() { return 0.99f; }
    /** An arrow sticks where it hits. */
    @Override protected void onImpact() { func_213293_j(0, 0, 0); field_70254_i = true; }
}
