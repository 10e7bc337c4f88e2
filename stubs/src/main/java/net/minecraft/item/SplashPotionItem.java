// Stand-in for net.minecraft.item.SplashPotionItem (Minecraft 1.16.5 host, not available here).
package net.minecraft.item;

public class SplashPotionItem extends ThrowablePotionItem {
    public SplashPotionItem(String name) { super(name); }
}
