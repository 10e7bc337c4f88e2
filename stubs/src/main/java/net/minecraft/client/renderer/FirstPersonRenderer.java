// Stand-in for net.minecraft.client.renderer.FirstPersonRenderer (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import java.util.*;
import java.util.function.*;
import java.io.*;

public class FirstPersonRenderer {
    public net.minecraft.client.renderer.ItemRenderer field_178112_h;
    public void renderArmWithItem(AbstractClientPlayerEntity a0, float a1, float a2, Hand a3, float a4, ItemStack a5, float a6, MatrixStack a7, IRenderTypeBuffer a8, int a9) { }
}
