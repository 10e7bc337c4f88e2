// Stand-in for net.minecraft.item.ShootableItem (Minecraft 1.16.5 host, not available here).
package net.minecraft.item;

public abstract class ShootableItem extends Item {
    public ShootableItem(String name, int maxDamage) { super(name, maxDamage); }
}
