// Stand-in for com.mojang.blaze3d.systems.RenderSystem (Minecraft 1.16.5 host, not available here).
package com.mojang.blaze3d.systems;

import net.minecraft.util.math.vector.Matrix4f;

/** GL state calls do nothing here; only the current colour (vertices without a colour of their own take it) and the depth test (on in the world pass) are kept. */
public class RenderSystem {
    private static int color = -1;
    private static boolean depthTest = true;

    /** Whether the depth test is on (batches drawn with it off show through blocks). */
    public static boolean depthTest() { return depthTest; }

    /** The colour set by color4f, as ARGB. */
    public static int currentColor() { return color; }

    public static void blendFunc(int src, int dst) { }
    public static void blendFuncSeparate(int srcColor, int dstColor, int srcAlpha, int dstAlpha) { }
    public static void color4f(float red, float green, float blue, float alpha) {
        color = ((int) (alpha * 255.0F) & 255) << 24 | ((int) (red * 255.0F) & 255) << 16 | ((int) (green * 255.0F) & 255) << 8 | (int) (blue * 255.0F) & 255;
    }
    public static void defaultBlendFunc() { }
    public static void depthMask(boolean flag) { }
    public static void disableAlphaTest() { }
    public static void disableBlend() { }
    public static void disableCull() { }
    public static void disableDepthTest() { depthTest = false; }
    public static void disableLighting() { }
    public static void disableRescaleNormal() { }
    public static void disableTexture() { }
    public static void enableAlphaTest() { }
    public static void enableBlend() { }
    public static void enableCull() { }
    public static void enableDepthTest() { depthTest = true; }
    public static void enableRescaleNormal() { }
    public static void enableTexture() { }
    public static void lineWidth(float width) { }
    public static void multMatrix(Matrix4f matrix) { }
    public static void popMatrix() { }
    public static void pushMatrix() { }
    public static void scalef(float x, float y, float z) { }
    public static void shadeModel(int mode) { }
    public static void translatef(float x, float y, float z) { }
}
