// Stand-in for net.minecraft.inventory.container.Slot (Minecraft 1.16.5 host, not available here).
package net.minecraft.inventory.container;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class Slot {
    private final int slotIndex;
    public final IInventory field_75224_c;
    public int field_75222_d; // slotNumber in its container
    public final int field_75223_e, field_75221_f; // xPos, yPos in the screen

    public Slot(IInventory inventory, int index, int x, int y) {
        field_75224_c = inventory;
        slotIndex = index;
        field_75223_e = x;
        field_75221_f = y;
    }
    public ItemStack func_75211_c() { return field_75224_c.func_70301_a(slotIndex); }
    /**
     * Writes straight to the inventory, where the game's Slot then calls onSlotChanged to mark the
     * inventory changed.
     */
    public void func_75215_d(ItemStack stack) { field_75224_c.func_70299_a(slotIndex, stack); }
    public boolean func_75216_d() { return !func_75211_c().func_190926_b(); }
    public int getSlotIndex() { return slotIndex; }
}
