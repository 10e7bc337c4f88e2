// Stand-in for net.minecraft.client.renderer.entity.EntityRenderer (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.entity.Entity;
import net.minecraft.util.text.ITextComponent;
import java.util.*;
import java.util.function.*;
import java.io.*;

public abstract class EntityRenderer<T extends Entity> {
    public void renderNameTag(T a0, ITextComponent a1, MatrixStack a2, IRenderTypeBuffer a3, int a4) { }
    public EntityRenderer(EntityRendererManager a0) {}
    public EntityRenderer() {}
}
