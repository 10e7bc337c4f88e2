// Stand-in for com.mojang.blaze3d.systems.RenderSystem (Minecraft 1.16.5 host, not available here).
package com.mojang.blaze3d.systems;

import net.minecraft.util.math.vector.Matrix4f;
import java.util.*;
import java.util.function.*;
import java.io.*;

public class RenderSystem {
    public static void blendFunc(int a0, int a1) { }
    public static void blendFuncSeparate(int a0, int a1, int a2, int a3) { }
    public static void color4f(float a0, float a1, float a2, float a3) { }
    public static void defaultBlendFunc() { }
    public static void depthMask(boolean a0) { }
    public static void disableAlphaTest() { }
    public static void disableBlend() { }
    public static void disableCull() { }
    public static void disableDepthTest() { }
    public static void disableLighting() { }
    public static void disableRescaleNormal() { }
    public static void disableTexture() { }
    public static void enableAlphaTest() { }
    public static void enableBlend() { }
    public static void enableCull() { }
    public static void enableDepthTest() { }
    public static void enableRescaleNormal() { }
    public static void enableTexture() { }
    public static void lineWidth(float a0) { }
    public static void multMatrix(Matrix4f a0) { }
    public static void popMatrix() { }
    public static void pushMatrix() { }
    public static void scalef(float a0, float a1, float a2) { }
    public static void shadeModel(int a0) { }
    public static void translatef(float a0, float a1, float a2) { }
}
