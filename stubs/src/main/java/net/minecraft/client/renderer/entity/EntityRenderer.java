// Stand-in for net.minecraft.client.renderer.entity.EntityRenderer (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.entity.Entity;
import net.minecraft.util.text.ITextComponent;

public abstract class EntityRenderer<T extends Entity> {
    protected final EntityRendererManager field_76990_c;

    protected EntityRenderer(EntityRendererManager renderManager) { this.field_76990_c = renderManager; }

    public void render(T entity, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
        if (canRenderName(entity)) renderNameTag(entity, entity.func_200200_C_(), matrixStack, buffer, packedLight);
    }

    /** Entities here have no custom names, so only renderers that say otherwise show a name. */
    protected boolean canRenderName(T entity) { return false; }

    /**
     * Unlike the game, which skips name tags of entities more than 64 blocks from the camera, this
     * stub has no distance check.
     */
    public void renderNameTag(T entity, ITextComponent displayName, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
        matrixStack.func_227860_a_();
        matrixStack.func_227861_a_(0.0D, entity.func_213302_cg() + 0.5F, 0.0D);
        matrixStack.func_227863_a_(field_76990_c.func_229098_b_());
        matrixStack.scale(-0.025F, -0.025F, 0.025F);
        FontRenderer font = field_76990_c.func_78716_a();
        float x = -font.func_238414_a_(displayName) / 2;
        font.func_243246_a(matrixStack, displayName, x, 0.0F, 0x20FFFFFF);
        if (!entity.func_225608_bj_()) font.func_243246_a(matrixStack, displayName, x, 0.0F, -1);
        matrixStack.func_227865_b_();
    }
}
