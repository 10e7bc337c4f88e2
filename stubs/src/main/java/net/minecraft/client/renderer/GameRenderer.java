// Stand-in for net.minecraft.client.renderer.GameRenderer (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Matrix4f;
import java.util.*;
import java.util.function.*;
import java.io.*;

public class GameRenderer {
    public Minecraft field_78531_r;
    public void bobHurt(MatrixStack a0, float a1) { }
    public void bobView(MatrixStack a0, float a1) { }
    public void func_175069_a(ResourceLocation a0) { }
    public void func_181022_b() { }
    public float func_205001_m() { return 0f; }
    public double func_215311_a(ActiveRenderInfo a0, float a1, boolean a2) { return 0d; }
    public ActiveRenderInfo func_215316_n() { return null; }
    public Matrix4f getProjectionMatrix(ActiveRenderInfo a0, float a1, boolean a2) { return null; }
}
