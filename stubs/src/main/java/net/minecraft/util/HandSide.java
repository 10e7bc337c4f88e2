// Stand-in for net.minecraft.util.HandSide (Minecraft 1.16.5 host, not available here).
package net.minecraft.util;

public enum HandSide {
    LEFT, RIGHT;
    public HandSide func_188468_a() { return this == LEFT ? RIGHT : LEFT; }
}
