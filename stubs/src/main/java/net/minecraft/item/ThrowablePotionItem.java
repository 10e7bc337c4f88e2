// Stand-in for net.minecraft.item.ThrowablePotionItem (Minecraft 1.16.5 host, not available here).
package net.minecraft.item;

public class ThrowablePotionItem extends PotionItem {
    public ThrowablePotionItem(String name) { super(name); }
}
