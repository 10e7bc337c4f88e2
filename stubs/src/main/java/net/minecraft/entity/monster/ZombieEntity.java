// Stand-in for net.minecraft.entity.monster.ZombieEntity (Minecraft 1.16.5 host, not available here).
package net.minecraft.entity.monster;

import net.minecraft.entity.LivingEntity;
import net.minecraft.world.World;

public class ZombieEntity extends LivingEntity {
    public ZombieEntity(World world) { super(world, 0.6f, 1.95f); }
}
