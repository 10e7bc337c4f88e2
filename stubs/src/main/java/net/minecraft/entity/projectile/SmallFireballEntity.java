// Stand-in for net.minecraft.entity.projectile.SmallFireballEntity (Minecraft 1.16.5 host, not available here).
package net.minecraft.entity.projectile;

import net.minecraft.world.World;

public class SmallFireballEntity extends AbstractFireballEntity {
    public SmallFireballEntity(World world) { super(world, 0.3125f); }
}
