// Stand-in for net.minecraft.client.renderer.model.ModelRenderer (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer.model;

import com.mojang.blaze3d.matrix.MatrixStack;
import java.util.*;
import java.util.function.*;
import java.io.*;

public class ModelRenderer {
    public void func_228307_a_(MatrixStack a0) { }
}
