// Stand-in for net.minecraft.util.math.MathHelper (Minecraft 1.16.5 host, not available here).
package net.minecraft.util.math;

import java.util.*;
import java.util.function.*;
import java.io.*;

public class MathHelper {
    public static float func_219799_g(float a0, float a1, float a2) { return 0f; }
    public static double func_219803_d(double a0, double a1, double a2) { return 0d; }
    public static int func_76125_a(int a0, int a1, int a2) { return 0; }
    public static float func_76126_a(float a0) { return 0f; }
    public static float func_76129_c(float a0) { return 0f; }
    public static float func_76131_a(float a0, float a1, float a2) { return 0f; }
    public static float func_76134_b(float a0) { return 0f; }
}
