// Stand-in for net.minecraft.util.math.vector.Vector3d (Minecraft 1.16.5 host, not available here).
package net.minecraft.util.math.vector;

import java.util.*;
import java.util.function.*;
import java.io.*;

public class Vector3d {
    public static Vector3d field_186680_a;
    public double field_72448_b;
    public double field_72449_c;
    public double field_72450_a;
    public Vector3d func_178786_a(double a0, double a1, double a2) { return null; }
    public Vector3d func_178787_e(Vector3d a0) { return null; }
    public Vector3d func_178788_d(Vector3d a0) { return null; }
    public Vector3d func_186678_a(double a0) { return null; }
    public double func_189985_c() { return 0d; }
    public Vector3d func_72432_b() { return null; }
    public double func_72433_c() { return 0d; }
    public double func_72438_d(Vector3d a0) { return 0d; }
    public Vector3d func_72441_c(double a0, double a1, double a2) { return null; }
    public Vector3d(double a0, double a1, double a2) {}
    public Vector3d() {}
}
