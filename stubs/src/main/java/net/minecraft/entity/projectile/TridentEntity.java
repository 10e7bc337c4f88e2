// Stand-in for net.minecraft.entity.projectile.TridentEntity (Minecraft 1.16.5 host, not available here).
package net.minecraft.entity.projectile;

import net.minecraft.world.World;

public class TridentEntity extends AbstractArrowEntity {
    public TridentEntity(World world) { super(world); }
}
