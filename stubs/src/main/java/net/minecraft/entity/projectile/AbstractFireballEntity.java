// Stand-in for net.minecraft.entity.projectile.AbstractFireballEntity (Minecraft 1.16.5 host, not available here).
package net.minecraft.entity.projectile;

import net.minecraft.world.World;

public abstract class AbstractFireballEntity extends DamagingProjectileEntity {
    protected AbstractFireballEntity(World world, float size) { super(world, size); }
}
