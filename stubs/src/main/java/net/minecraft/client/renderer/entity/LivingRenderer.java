// Stand-in for net.minecraft.client.renderer.entity.LivingRenderer (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3f;

public abstract class LivingRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
    protected M field_77045_g;
    private final ResourceLocation texture;

    protected LivingRenderer(EntityRendererManager renderManager, M model, ResourceLocation texture) {
        super(renderManager);
        this.field_77045_g = model;
        this.texture = texture;
    }

    public M func_217764_d() { return field_77045_g; }

    /** getPackedOverlay: v 3 (red) while hurt or dying, else 10. */
    public static int getOverlayCoords(LivingEntity entity, float u) {
        return (int) (u * 15.0F) | (entity.field_70737_aN > 0 || entity.field_70725_aQ > 0 ? 3 : 10) << 16;
    }

    public void render(T entity, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
        matrixStack.func_227860_a_();
        float bodyYaw = MathHelper.func_219799_g(partialTicks, entity.field_70760_ar, entity.field_70761_aq);
        matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0F - bodyYaw));
        if (entity.field_70725_aQ > 0) {
            float f = MathHelper.func_76129_c((entity.field_70725_aQ + partialTicks - 1.0F) / 20.0F * 1.6F);
            matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(Math.min(f, 1.0F) * 90.0F));
        }
        matrixStack.func_227862_a_(-1.0F, -1.0F, 1.0F);
        matrixStack.func_227861_a_(0.0D, -1.501F, 0.0D);
        // Unlike the game, limb swing, swing amount and age are always 0, and head yaw is neither
        // interpolated nor wrapped.
        this.field_77045_g.func_225597_a_(entity, 0.0F, 0.0F, 0.0F, entity.field_70759_as - bodyYaw, MathHelper.func_219799_g(partialTicks, entity.field_70127_C, entity.field_70125_A));
        IVertexBuilder builder = buffer.getBuffer(RenderType.func_228642_d_(texture));
        int overlay = getOverlayCoords(entity, 0.0F);
        // Unlike the game, no layers such as armour or held items are drawn after the model.
        this.field_77045_g.renderToBuffer(matrixStack, builder, packedLight, overlay, 1.0F, 1.0F, 1.0F, 1.0F);
        matrixStack.func_227865_b_();
        super.render(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
    }
}
