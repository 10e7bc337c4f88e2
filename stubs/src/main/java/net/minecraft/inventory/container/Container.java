// Stand-in for net.minecraft.inventory.container.Container (Minecraft 1.16.5 host, not available here).
package net.minecraft.inventory.container;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.item.ItemStack;
import java.util.*;

public abstract class Container {
    public final List<Slot> field_75151_b = new ArrayList<>(); // inventorySlots
    public final int field_75152_c; // windowId

    protected Container(int windowId) { field_75152_c = windowId; }
    /** addSlot: the slot takes the next slot number. */
    protected Slot func_75146_a(Slot slot) {
        slot.field_75222_d = field_75151_b.size();
        field_75151_b.add(slot);
        return slot;
    }
    public Slot func_75139_a(int slotId) { return field_75151_b.get(slotId); }
    /** transferStackInSlot (shift-click): moves nothing unless the container says where. */
    public ItemStack func_82846_b(PlayerEntity player, int index) { return ItemStack.field_190927_a; }
    /**
     * slotClick: PICKUP swaps the slot with the stack on the mouse; QUICK_MOVE shift-clicks the slot; SWAP swaps it
     * with the player's inventory slot `button` (0-8 hotbar, 40 offhand).
     */
    public ItemStack func_241440_a_(int slotId, int button, ClickType type, PlayerEntity player) {
        if (type == ClickType.QUICK_MOVE) return func_82846_b(player, slotId);
        Slot slot = func_75139_a(slotId);
        ItemStack stack = slot.func_75211_c();
        PlayerInventory inventory = player.field_71071_by;
        if (type == ClickType.PICKUP) {
            slot.func_75215_d(inventory.func_70445_o());
            inventory.func_70437_b(stack);
        } else {
            slot.func_75215_d(inventory.func_70301_a(button));
            inventory.func_70299_a(button, stack);
        }
        return stack;
    }
}
