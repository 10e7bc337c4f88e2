// Stand-in for net.minecraft.entity.projectile.FireballEntity (Minecraft 1.16.5 host, not available here).
package net.minecraft.entity.projectile;

import net.minecraft.world.World;

public class FireballEntity extends AbstractFireballEntity {
    public FireballEntity(World world) { super(world, 1.0f); }
}
