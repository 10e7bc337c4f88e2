// Stand-in for net.minecraft.inventory.Inventory (Minecraft 1.16.5 host, not available here).
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class Inventory implements IInventory {
    private final NonNullList<ItemStack> stacks;
    public Inventory(int size) { stacks = NonNullList.func_191197_a(size, ItemStack.field_190927_a); }
    public int func_70302_i_() { return stacks.size(); }
    public ItemStack func_70301_a(int index) { return stacks.get(index); }
    /**
     * Stores the stack as given, where the game's Inventory also caps its count at the stack limit
     * and marks itself changed.
     */
    public void func_70299_a(int index, ItemStack stack) { stacks.set(index, stack); }
}
