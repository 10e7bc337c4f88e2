// Stand-in for net.minecraft.item.SwordItem (Minecraft 1.16.5 host, not available here).
package net.minecraft.item;

public class SwordItem extends TieredItem {
    public SwordItem(String name, int maxDamage) { super(name, maxDamage); }
}
