// Stand-in for net.minecraft.item.EnderPearlItem (Minecraft 1.16.5 host, not available here).
package net.minecraft.item;

public class EnderPearlItem extends Item {
    public EnderPearlItem(String name) { super(name); }
}
