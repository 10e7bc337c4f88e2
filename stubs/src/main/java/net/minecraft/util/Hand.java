// Stand-in for net.minecraft.util.Hand (Minecraft 1.16.5 host, not available here).
package net.minecraft.util;

public enum Hand {
    MAIN_HAND, OFF_HAND;
}
