// Stand-in for net.minecraft.entity.item.ItemEntity (Minecraft 1.16.5 host, not available here).
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * Items never age or despawn here, unlike the game.
 */
public class ItemEntity extends Entity {
    private final ItemStack stack;
    public ItemEntity(World world, ItemStack stack) {
        super(world, 0.25f, 0.25f);
        this.stack = stack;
    }
    public ItemStack func_92059_d() { return stack; }
    @Override protected double gravity() { return 0.04; }
}
