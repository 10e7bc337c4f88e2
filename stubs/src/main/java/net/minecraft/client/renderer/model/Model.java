// Stand-in for net.minecraft.client.renderer.model.Model (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer.model;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import java.util.*;
import java.util.function.*;
import java.io.*;

public abstract class Model {
    public void func_225598_a_(MatrixStack a0, IVertexBuilder a1, int a2, int a3, float a4, float a5, float a6, float a7) { }
    public void renderToBuffer(MatrixStack a0, IVertexBuilder a1, int a2, int a3, float a4, float a5, float a6, float a7) { }
}
