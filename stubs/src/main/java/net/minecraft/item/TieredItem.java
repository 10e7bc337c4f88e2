// Stand-in for net.minecraft.item.TieredItem (Minecraft 1.16.5 host, not available here).
package net.minecraft.item;

public class TieredItem extends Item {
    public TieredItem(String name, int maxDamage) { super(name, maxDamage); }
}
