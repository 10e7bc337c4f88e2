// Stand-in for net.minecraft.inventory.container.PlayerContainer (Minecraft 1.16.5 host, not available here).
package net.minecraft.inventory.container;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.Inventory;
import net.minecraft.item.ArmorItem;
import net.minecraft.item.ItemStack;

// Slot numbers as in the game: 0 craft result, 1-4 craft grid, 5-8 armour head..feet, 9-35 main, 36-44 hotbar, 45 offhand.
public class PlayerContainer extends Container {
    public PlayerContainer(PlayerInventory inventory) {
        super(0);
        Inventory craft = new Inventory(5);
        func_75146_a(new Slot(craft, 0, 154, 28));
        for (int i = 0; i < 4; i++) func_75146_a(new Slot(craft, 1 + i, 98 + i % 2 * 18, 18 + i / 2 * 18));
        for (int i = 0; i < 4; i++) func_75146_a(new Slot(inventory, 39 - i, 8, 8 + i * 18));
        for (int i = 0; i < 27; i++) func_75146_a(new Slot(inventory, 9 + i, 8 + i % 9 * 18, 84 + i / 9 * 18));
        for (int i = 0; i < 9; i++) func_75146_a(new Slot(inventory, i, 8 + i * 18, 142));
        func_75146_a(new Slot(inventory, 40, 77, 62));
    }

    /** Crafting, armour and offhand go to the inventory; an armour piece to its empty armour slot; main and hotbar to each other. */
    @Override public ItemStack func_82846_b(PlayerEntity player, int index) {
        Slot slot = func_75139_a(index);
        ItemStack stack = slot.func_75211_c();
        if (stack.func_190926_b()) return ItemStack.field_190927_a;
        int from = index < 36 ? 36 : 9, to = index < 36 ? 45 : 36;
        if (index < 9 || index == 45) { from = 9; to = 45; }
        else if (stack.func_77973_b() instanceof ArmorItem) {
            int armour = 8 - ((ArmorItem) stack.func_77973_b()).func_185083_B_().func_188454_b();
            if (!func_75139_a(armour).func_75216_d()) { from = armour; to = armour + 1; }
        }
        for (int i = from; i < to; i++) {
            if (!func_75139_a(i).func_75216_d()) {
                func_75139_a(i).func_75215_d(stack);
                slot.func_75215_d(ItemStack.field_190927_a);
                return stack;
            }
        }
        return ItemStack.field_190927_a;
    }
}
