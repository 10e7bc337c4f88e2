// Stand-in for net.minecraft.util.math.MathHelper (Minecraft 1.16.5 host, not available here).
package net.minecraft.util.math;

public class MathHelper {
    public static float func_219799_g(float pct, float start, float end) { return start + pct * (end - start); }
    public static double func_219803_d(double pct, double start, double end) { return start + pct * (end - start); }
    public static int func_76125_a(int num, int min, int max) { return num < min ? min : Math.min(num, max); }
    public static float func_76131_a(float num, float min, float max) { return num < min ? min : Math.min(num, max); }
    /**
     * The game looks sine and cosine up in a table; these compute them exactly.
     */
    public static float func_76126_a(float value) { return (float) Math.sin(value); }
    public static float func_76134_b(float value) { return (float) Math.cos(value); }
    public static float func_76129_c(float value) { return (float) Math.sqrt(value); }
}
