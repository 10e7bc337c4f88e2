package enough.mixin;

import enough.module.AspectRatioModule;
import enough.module.Marker;
import enough.module.NoHurtCam;

import com.mojang.blaze3d.matrix.MatrixStack;

import enough.Enough;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Marker
@Mixin({GameRenderer.class})
public abstract class MixinGameRenderer {
    @Shadow private Minecraft field_78531_r;
    @Shadow public abstract double func_215311_a(ActiveRenderInfo renderInfo, float partialTicks, boolean useFovSetting);
    @Shadow public abstract float func_205001_m();
    
    // Cancelling at method start skips bobHurt entirely while NoHurtCam is enabled with this
    // option set.
    @Inject(method = "bobHurt", at = @At("HEAD"), cancellable = true)
    private void onBobHurt(MatrixStack matrixStack, float partialTicks, CallbackInfo ci) {
        NoHurtCam noHurtCam = Enough.instance.modulesManager.getModule(NoHurtCam.class);
        if (noHurtCam != null && noHurtCam.isEnabled() && noHurtCam.isHurtCamDisabled()) {
            ci.cancel();
        }
    }
    
    // Same as above for bobView, driven by the separate bob option.
    @Inject(method = "bobView", at = @At("HEAD"), cancellable = true)
    private void onBobView(MatrixStack matrixStack, float partialTicks, CallbackInfo ci) {
        NoHurtCam noHurtCam = Enough.instance.modulesManager.getModule(NoHurtCam.class);
        if (noHurtCam != null && noHurtCam.isEnabled() && noHurtCam.isBobDisabled()) {
            ci.cancel();
        }
    }

    // When AspectRatioModule is enabled, this replaces the returned matrix. It is built from
    // func_215311_a, the module's ratio setting, 0.05 and four times func_205001_m.
    @Inject(
        method = {"getProjectionMatrix"},
        at = @At("HEAD"),
        cancellable = true
    )
    public void onGetProjectionMatrix(ActiveRenderInfo renderInfo, float partialTicks, boolean useFovSetting, CallbackInfoReturnable<Matrix4f> cir) {
        if (AspectRatioModule.instance != null && AspectRatioModule.instance.isEnabled()) {
            MatrixStack matrixstack = new MatrixStack();
            matrixstack.func_227866_c_().func_227870_a_().func_226591_a_();
            if (this.field_78531_r.field_71474_y.field_74336_f && this.field_78531_r.func_175606_aa() instanceof PlayerEntity) {
                this.applyBobbing(matrixstack, partialTicks);
            }
            
            Matrix4f matrix4f = Matrix4f.func_195876_a((float)this.func_215311_a(renderInfo, partialTicks, useFovSetting), (float) AspectRatioModule.ratioSetting.getValue(), 0.05F, this.func_205001_m() * 4.0F);
            // The bobbing stack is multiplied into the projection, so view bobbing still shows
            // while vanilla's own matrix is skipped.
            matrix4f.func_226595_a_(matrixstack.func_227866_c_().func_227870_a_());
            cir.setReturnValue(matrix4f);
        }
    }

    // Repeats the caller's instanceof check so the cast is guarded on its own. Every offset and
    // angle scales with f2, so when f2 is 0 the stack is left unchanged.
    private void applyBobbing(MatrixStack matrixStack, float partialTicks) {
        if (this.field_78531_r.func_175606_aa() instanceof PlayerEntity) {
            PlayerEntity player = (PlayerEntity)this.field_78531_r.func_175606_aa();
            float f = player.field_70140_Q - player.field_70141_P;
            float f1 = -(player.field_70140_Q + f * partialTicks);
            float f2 = MathHelper.func_219799_g(partialTicks, player.field_71107_bF, player.field_71109_bG);
            matrixStack.func_227861_a_(MathHelper.func_76126_a(f1 * 3.1415927F) * f2 * 0.5F, -Math.abs(MathHelper.func_76134_b(f1 * 3.1415927F) * f2), 0.0);
            matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(MathHelper.func_76126_a(f1 * 3.1415927F) * f2 * 3.0F));
            matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(Math.abs(MathHelper.func_76134_b(f1 * 3.1415927F - 0.2F) * f2) * 5.0F));
        }

    }
}
