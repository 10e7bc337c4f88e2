// Stand-in for net.minecraft.entity.player.PlayerInventory (Minecraft 1.16.5 host, not available here).
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.util.NonNullList;

// Slots as the game numbers them: 0-8 hotbar, 9-35 main, 36-39 armour (feet..head), 40 offhand.
public class PlayerInventory implements IInventory {
    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_70460_b = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_184439_c = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
    public int field_70461_c;
    public final PlayerEntity field_70458_d;
    private ItemStack itemStack = ItemStack.field_190927_a; // the stack held on the mouse in a container screen

    public PlayerInventory(PlayerEntity player) { field_70458_d = player; }

    private NonNullList<ItemStack> listFor(int index) { return index < 36 ? field_70462_a : index < 40 ? field_70460_b : field_184439_c; }
    private int offset(int index) { return index < 36 ? 0 : index < 40 ? 36 : 40; }
    public int func_70302_i_() { return 41; }
    public ItemStack func_70301_a(int index) { return listFor(index).get(index - offset(index)); }
    public void func_70299_a(int index, ItemStack stack) { listFor(index).set(index - offset(index), stack); }
    public ItemStack func_70445_o() { return itemStack; }
    public void func_70437_b(ItemStack stack) { itemStack = stack; }
    /** getCurrentItem: the selected hotbar stack. */
    public ItemStack func_70448_g() { return field_70462_a.get(field_70461_c); }

    /** writeToNBT: each non-empty stack with its Slot (main 0-35, armour 100+, offhand 150). */
    public ListNBT func_70442_a(ListNBT list) {
        for (int i = 0; i < func_70302_i_(); i++) {
            ItemStack stack = func_70301_a(i);
            if (stack.func_190926_b()) continue;
            CompoundNBT tag = new CompoundNBT();
            // Slot is written as an int; the game writes it as a byte.
            tag.func_74768_a("Slot", i < 36 ? i : i < 40 ? 100 + i - 36 : 150);
            list.add(stack.func_77955_b(tag));
        }
        return list;
    }
    public void func_70443_b(ListNBT list) {
        for (int i = 0; i < func_70302_i_(); i++) func_70299_a(i, ItemStack.field_190927_a);
        for (INBT nbt : list) {
            CompoundNBT tag = (CompoundNBT) nbt;
            int slot = tag.func_74762_e("Slot");
            func_70299_a(slot < 36 ? slot : slot < 150 ? 36 + slot - 100 : 40, ItemStack.func_199557_a(tag));
        }
    }
}
