// Stand-in for net.minecraft.inventory.EquipmentSlotType (Minecraft 1.16.5 host, not available here).
package net.minecraft.inventory;

public enum EquipmentSlotType {
    MAINHAND(0), OFFHAND(1), FEET(0), LEGS(1), CHEST(2), HEAD(3);

    private final int index;
    EquipmentSlotType(int index) { this.index = index; }
    /** getIndex: the hand index, or for armour its place in the armour inventory. */
    public int func_188454_b() { return index; }
}
