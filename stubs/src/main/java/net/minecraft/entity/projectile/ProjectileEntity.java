// Stand-in for net.minecraft.entity.projectile.ProjectileEntity (Minecraft 1.16.5 host, not available here).
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public abstract class ProjectileEntity extends Entity {
    protected ProjectileEntity(World world, float size) { super(world, size, size); }
    /** A projectile that hits a block is gone. */
    @Override protected void onImpact() { func_70106_y(); }
}
