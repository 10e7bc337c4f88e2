// Stand-in for net.minecraft.item.BowItem (Minecraft 1.16.5 host, not available here).
package net.minecraft.item;

public class BowItem extends ShootableItem {
    public BowItem(String name, int maxDamage) { super(name, maxDamage); }
}
