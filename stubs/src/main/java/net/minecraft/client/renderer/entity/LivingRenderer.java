// Stand-in for net.minecraft.client.renderer.entity.LivingRenderer (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.entity.LivingEntity;
import java.util.*;
import java.util.function.*;
import java.io.*;

public abstract class LivingRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
    public M func_217764_d() { return null; }
    public static int getOverlayCoords(LivingEntity a0, float a1) { return 0; }
    public void render(T a0, float a1, float a2, MatrixStack a3, IRenderTypeBuffer a4, int a5) { }
}
