// Stand-in for net.minecraft.inventory.container.ClickType (Minecraft 1.16.5 host, not available here).
package net.minecraft.inventory.container;

public enum ClickType {
    PICKUP, QUICK_MOVE, SWAP;
}
