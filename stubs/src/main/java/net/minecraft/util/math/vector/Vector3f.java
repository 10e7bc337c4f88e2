// Stand-in for net.minecraft.util.math.vector.Vector3f (Minecraft 1.16.5 host, not available here).
package net.minecraft.util.math.vector;

import java.util.*;
import java.util.function.*;
import java.io.*;

public final class Vector3f {
    public static Vector3f field_229179_b_;
    public static Vector3f field_229181_d_;
    public static Vector3f field_229183_f_;
    public float func_195899_a() { return 0f; }
    public float func_195900_b() { return 0f; }
    public float func_195902_c() { return 0f; }
    public void func_214905_a(Quaternion a0) { }
    public Quaternion func_229187_a_(float a0) { return null; }
    public Vector3f(float a0, float a1, float a2) {}
    public Vector3f() {}
}
