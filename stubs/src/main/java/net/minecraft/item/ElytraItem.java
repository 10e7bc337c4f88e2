// Stand-in for net.minecraft.item.ElytraItem (Minecraft 1.16.5 host, not available here).
package net.minecraft.item;

public class ElytraItem extends Item {
    public ElytraItem(String name, int maxDamage) { super(name, maxDamage); }
}
