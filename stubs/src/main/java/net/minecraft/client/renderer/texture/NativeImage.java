// Stand-in for net.minecraft.client.renderer.texture.NativeImage (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer.texture;

import java.util.*;
import java.util.function.*;
import java.io.*;

public class NativeImage implements AutoCloseable {
    public final int width, height;
    public final int[] pixels;
    public NativeImage(int a0, int a1, boolean a2) { this(PixelFormat.RGBA, a0, a1, a2); }
    public NativeImage(PixelFormat a0, int a1, int a2, boolean a3) { width = a1; height = a2; pixels = new int[a1 * a2]; }
    public void func_195700_a(int a0, int a1, int a2) { if (a0 < 0 || a1 < 0 || a0 >= width || a1 >= height) throw new IllegalArgumentException("(" + a0 + ", " + a1 + ") outside of " + width + "x" + height); pixels[a0 + a1 * width] = a2; }
    public void close() {}
    public static enum PixelFormat {
        RGBA;
    }
}
