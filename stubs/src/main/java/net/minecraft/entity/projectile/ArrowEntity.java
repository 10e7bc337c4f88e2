// Stand-in for net.minecraft.entity.projectile.ArrowEntity (Minecraft 1.16.5 host, not available here).
package net.minecraft.entity.projectile;

import net.minecraft.world.World;

public class ArrowEntity extends AbstractArrowEntity {
    public ArrowEntity(World world) { super(world); }
}
