// Stand-in for net.minecraft.item.SnowballItem (Minecraft 1.16.5 host, not available here).
package net.minecraft.item;

public class SnowballItem extends Item {
    public SnowballItem(String name) { super(name); }
}
