// Stand-in for net.minecraft.client.renderer.texture.NativeImage (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer.texture;

import java.util.*;
import java.util.function.*;
import java.io.*;

public class NativeImage implements AutoCloseable {
    public final int width, height;
    public final int[] pixels;
    public NativeImage(int width, int height, boolean clear) { this(PixelFormat.RGBA, width, height, clear); }
    /**
     * Pixels sit in a Java array, format and clear ignored; the game allocates native memory.
     */
    public NativeImage(PixelFormat format, int width, int height, boolean clear) { this.width = width; this.height = height; pixels = new int[width * height]; }
    public void func_195700_a(int x, int y, int rgba) { if (x < 0 || y < 0 || x >= width || y >= height) throw new IllegalArgumentException("(" + x + ", " + y + ") outside of " + width + "x" + height); pixels[x + y * width] = rgba; }
    public void close() {}
    public static enum PixelFormat {
        RGBA;
    }
}
