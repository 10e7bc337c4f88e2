// Stand-in for net.minecraft.item.ArmorItem (Minecraft 1.16.5 host, not available here).
package net.minecraft.item;

import net.minecraft.inventory.EquipmentSlotType;

public class ArmorItem extends Item {
    private final EquipmentSlotType slot;
    /**
     * The game's constructor takes an armour material and item properties, not a name and a
     * durability.
     */
    public ArmorItem(String name, EquipmentSlotType slot, int maxDamage) {
        super(name, maxDamage);
        this.slot = slot;
    }
    public EquipmentSlotType func_185083_B_() { return slot; }
}
