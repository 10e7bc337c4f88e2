// Stand-in for net.minecraft.client.renderer.entity.ItemRenderer (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.entity.item.ItemEntity;
import java.util.*;
import java.util.function.*;
import java.io.*;

public class ItemRenderer extends EntityRenderer<ItemEntity> {
    public Random field_177079_e;
    public net.minecraft.client.renderer.ItemRenderer field_177080_a;
    public void render(ItemEntity a0, float a1, float a2, MatrixStack a3, IRenderTypeBuffer a4, int a5) { }
}
