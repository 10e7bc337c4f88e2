// Stand-in for net.minecraft.item.EggItem (Minecraft 1.16.5 host, not available here).
package net.minecraft.item;

public class EggItem extends Item {
    public EggItem(String name) { super(name); }
}
