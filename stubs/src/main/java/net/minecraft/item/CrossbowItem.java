// Stand-in for net.minecraft.item.CrossbowItem (Minecraft 1.16.5 host, not available here).
package net.minecraft.item;

public class CrossbowItem extends ShootableItem {
    public CrossbowItem(String name, int maxDamage) { super(name, maxDamage); }
}
