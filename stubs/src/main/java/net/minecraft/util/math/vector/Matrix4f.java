// Stand-in for net.minecraft.util.math.vector.Matrix4f (Minecraft 1.16.5 host, not available here).
package net.minecraft.util.math.vector;

import java.util.*;
import java.util.function.*;
import java.io.*;

public final class Matrix4f {
    public static Matrix4f func_195876_a(double a0, float a1, float a2, float a3) { return null; }
    public void func_226591_a_() { }
    public void func_226595_a_(Matrix4f a0) { }
}
