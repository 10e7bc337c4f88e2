// Stand-in for net.minecraft.entity.projectile.ProjectileItemEntity (Minecraft 1.16.5 host, not available here).
package net.minecraft.entity.projectile;

import net.minecraft.world.World;

public abstract class ProjectileItemEntity extends ThrowableEntity {
    protected ProjectileItemEntity(World world) { super(world); }
}
