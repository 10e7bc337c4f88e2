/*
 * Recolors living entities while HitColorModule says a hit tint applies, by drawing the model
 * through a 2×2 white texture tinted with the configured color. The render HEAD injection stores
 * the entity and buffer source in instance fields, because the redirected model call only receives
 * its own arguments. The overlay injection returns the default overlay in place of the computed
 * one. The redirect then chooses between a solid pass that replaces the model's normal look and a
 * pass drawn on top of it.
 */
package enough.mixin;

import enough.module.HitColorModule;
import enough.module.Marker;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.NativeImage;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Marker
@Mixin(LivingRenderer.class)
public abstract class MixinLivingRenderer<T extends LivingEntity, M extends EntityModel<T>> {

    @Unique
    private static ResourceLocation whiteTexture = null;

    /**
     * Builds the white texture on first use and caches its id in the static field. If the client
     * or func_110434_K is null, or building throws, the field stays null and the next call tries
     * again.
     */
    @Unique
    private static ResourceLocation getWhiteTexture() {
        if (whiteTexture == null) {
            try {
                Minecraft mc = Minecraft.func_71410_x();
                if (mc != null && mc.func_110434_K() != null) {
                    ResourceLocation id = new ResourceLocation("enough", "hitcolor_white");
                    // Every pixel of the 2×2 image is set to 0xFFFFFFFF, so the tint color alone
                    // decides how the pass looks.
                    NativeImage img = new NativeImage(2, 2, false);
                    for (int x = 0; x < 2; x++) {
                        for (int y = 0; y < 2; y++) {
                            img.func_195700_a(x, y, 0xFFFFFFFF);
                        }
                    }
                    DynamicTexture tex = new DynamicTexture(img);
                    mc.func_110434_K().func_229263_a_(id, tex);
                    whiteTexture = id;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return whiteTexture;
    }

    /**
     * Both fields hold the values from the latest render call on this renderer instance and are
     * not cleared afterwards.
     */
    @Unique
    private IRenderTypeBuffer capturedBuffer;
    @Unique
    private LivingEntity capturedEntity;

    @Inject(method = "render(Lnet/minecraft/entity/LivingEntity;FFLcom/mojang/blaze3d/matrix/MatrixStack;Lnet/minecraft/client/renderer/IRenderTypeBuffer;I)V", at = @At("HEAD"))
    public void captureRenderData(T entity, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight, CallbackInfo ci) {
        this.capturedBuffer = buffer;
        this.capturedEntity = entity;
    }

    @Inject(method = "getOverlayCoords", at = @At("HEAD"), cancellable = true)
    private static void onGetOverlayCoords(LivingEntity entity, float u, CallbackInfoReturnable<Integer> cir) {
        // Uses the same HitColorModule check as the redirect below.
        if (HitColorModule.shouldApplyHitColor(entity)) {
            cir.setReturnValue(OverlayTexture.field_229196_a_);
        }
    }

    @Redirect(
        method = "render(Lnet/minecraft/entity/LivingEntity;FFLcom/mojang/blaze3d/matrix/MatrixStack;Lnet/minecraft/client/renderer/IRenderTypeBuffer;I)V", 
        at = @At(
            value = "INVOKE", 
            target = "Lnet/minecraft/client/renderer/entity/model/EntityModel;renderToBuffer(Lcom/mojang/blaze3d/matrix/MatrixStack;Lcom/mojang/blaze3d/vertex/IVertexBuilder;IIFFFF)V"
        )
    )
    public void redirectRenderToBuffer(EntityModel<T> model, MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        ResourceLocation whiteTex = getWhiteTexture();

        // Falls back to the unchanged model call unless the tint applies, the texture exists and a
        // buffer was captured.
        if (HitColorModule.shouldApplyHitColor(capturedEntity) && whiteTex != null && capturedBuffer != null) {
            float r = HitColorModule.colorSetting.getRed();
            float g = HitColorModule.colorSetting.getGreen();
            float b = HitColorModule.colorSetting.getBlue();
            float a = HitColorModule.colorSetting.getAlpha();
            
            // 0xF000F0 is passed as the packed light for the tinted pass, so the tint does not
            // take the entity's own light value.
            int fullBright = 0xF000F0;
            
            // Solid mode draws only the tinted pass at alpha 1, replacing the normal look.
            // Otherwise the normal pass is drawn first with its original arguments, and the tint
            // goes on top with the configured alpha.
            if (HitColorModule.isSolidMode()) {
                RenderType translucentRenderType = RenderType.func_228642_d_(whiteTex);
                IVertexBuilder vb = capturedBuffer.getBuffer(translucentRenderType);
                model.func_225598_a_(matrixStack, vb, fullBright, OverlayTexture.field_229196_a_, r, g, b, 1.0f);
            } else {
                model.func_225598_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
                RenderType translucentRenderType = RenderType.func_228642_d_(whiteTex);
                IVertexBuilder vb = capturedBuffer.getBuffer(translucentRenderType);
                model.func_225598_a_(matrixStack, vb, fullBright, OverlayTexture.field_229196_a_, r, g, b, a);
            }
        } else {
            model.func_225598_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }
}
