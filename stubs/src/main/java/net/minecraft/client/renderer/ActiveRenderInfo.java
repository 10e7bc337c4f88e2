// Stand-in for net.minecraft.client.renderer.ActiveRenderInfo (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.vector.Quaternion;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.IBlockReader;
import java.util.*;
import java.util.function.*;
import java.io.*;

public class ActiveRenderInfo {
    public void func_216775_b(double a0, double a1, double a2) { }
    public void func_216776_a(float a0, float a1) { }
    public float func_216777_e() { return 0f; }
    public float func_216778_f() { return 0f; }
    public double func_216779_a(double a0) { return 0d; }
    public void func_216782_a(double a0, double a1, double a2) { }
    public Vector3d func_216785_c() { return null; }
    public Quaternion func_227995_f_() { return null; }
    public void setup(IBlockReader a0, Entity a1, boolean a2, boolean a3, float a4) { }
}
