// Stand-in for net.minecraft.item.LingeringPotionItem (Minecraft 1.16.5 host, not available here).
package net.minecraft.item;

public class LingeringPotionItem extends ThrowablePotionItem {
    public LingeringPotionItem(String name) { super(name); }
}
