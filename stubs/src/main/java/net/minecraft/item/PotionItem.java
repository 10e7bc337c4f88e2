// Stand-in for net.minecraft.item.PotionItem (Minecraft 1.16.5 host, not available here).
package net.minecraft.item;

public class PotionItem extends Item {
    public PotionItem(String name) { super(name); }
}
