// Stand-in for net.minecraft.util.FoodStats (Minecraft 1.16.5 host, not available here).
package net.minecraft.util;

public class FoodStats {
    private int foodLevel = 20;
    public int func_75116_a() { return foodLevel; }
    public void func_75114_a(int level) { foodLevel = level; }
}
