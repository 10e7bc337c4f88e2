// Stand-in for net.minecraft.entity.item.ExperienceBottleEntity (Minecraft 1.16.5 host, not available here).
package net.minecraft.entity.item;

import net.minecraft.entity.projectile.ProjectileItemEntity;
import net.minecraft.world.World;

public class ExperienceBottleEntity extends ProjectileItemEntity {
    public ExperienceBottleEntity(World world) { super(world); }
    @Override protected double gravity() { return 0.07; }
}
