// Stand-in for net.minecraft.client.gui.AbstractGui (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import java.util.*;
import java.util.function.*;
import java.io.*;

public abstract class AbstractGui {
    public static void func_238463_a_(MatrixStack a0, int a1, int a2, float a3, float a4, int a5, int a6, int a7, int a8) { }
    public static void func_238467_a_(MatrixStack a0, int a1, int a2, int a3, int a4, int a5) { }
    public static void func_238470_a_(MatrixStack a0, int a1, int a2, int a3, int a4, int a5, TextureAtlasSprite a6) { }
}
