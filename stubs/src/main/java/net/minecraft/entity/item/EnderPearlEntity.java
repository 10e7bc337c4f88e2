// Stand-in for net.minecraft.entity.item.EnderPearlEntity (Minecraft 1.16.5 host, not available here).
package net.minecraft.entity.item;

import net.minecraft.entity.projectile.ProjectileItemEntity;
import net.minecraft.world.World;

public class EnderPearlEntity extends ProjectileItemEntity {
    public EnderPearlEntity(World world) { super(world); }
}
