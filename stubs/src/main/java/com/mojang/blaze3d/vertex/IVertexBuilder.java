// Stand-in for com.mojang.blaze3d.vertex.IVertexBuilder (Minecraft 1.16.5 host, not available here).
package com.mojang.blaze3d.vertex;

import net.minecraft.util.math.vector.Matrix4f;
import java.util.*;
import java.util.function.*;
import java.io.*;

public interface IVertexBuilder {
    default void func_181675_d() { }
    default IVertexBuilder func_225582_a_(double a0, double a1, double a2) { return null; }
    default IVertexBuilder func_225583_a_(float a0, float a1) { return null; }
    default IVertexBuilder func_227885_a_(float a0, float a1, float a2, float a3) { return null; }
    default IVertexBuilder func_227888_a_(Matrix4f a0, float a1, float a2, float a3) { return null; }
}
