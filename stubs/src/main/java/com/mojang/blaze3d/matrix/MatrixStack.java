// Stand-in for com.mojang.blaze3d.matrix.MatrixStack (Minecraft 1.16.5 host, not available here).
package com.mojang.blaze3d.matrix;

import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Quaternion;
import java.util.*;
import java.util.function.*;
import java.io.*;

public class MatrixStack {
    public void func_227860_a_() { }
    public void func_227861_a_(double a0, double a1, double a2) { }
    public void func_227862_a_(float a0, float a1, float a2) { }
    public void func_227863_a_(Quaternion a0) { }
    public void func_227865_b_() { }
    public Entry func_227866_c_() { return null; }
    public void scale(float a0, float a1, float a2) { }
    public MatrixStack() {}
    public static final class Entry {
        public Matrix4f func_227870_a_() { return null; }
    }
}
