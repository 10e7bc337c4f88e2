// Stand-in for net.minecraft.client.renderer.ItemRenderer (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.model.IBakedModel;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import java.util.*;
import java.util.function.*;
import java.io.*;

public class ItemRenderer {
    public void func_180450_b(ItemStack a0, int a1, int a2) { }
    public void func_180453_a(FontRenderer a0, ItemStack a1, int a2, int a3, String a4) { }
    public IBakedModel func_184393_a(ItemStack a0, World a1, LivingEntity a2) { return null; }
    public void func_229109_a_(LivingEntity a0, ItemStack a1, ItemCameraTransforms.TransformType a2, boolean a3, MatrixStack a4, IRenderTypeBuffer a5, World a6, int a7, int a8) { }
    public void func_229111_a_(ItemStack a0, ItemCameraTransforms.TransformType a1, boolean a2, MatrixStack a3, IRenderTypeBuffer a4, int a5, int a6, IBakedModel a7) { }
}
