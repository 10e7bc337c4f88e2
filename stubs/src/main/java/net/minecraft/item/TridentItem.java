// Stand-in for net.minecraft.item.TridentItem (Minecraft 1.16.5 host, not available here).
package net.minecraft.item;

public class TridentItem extends Item {
    public TridentItem(String name, int maxDamage) { super(name, maxDamage); }
}
