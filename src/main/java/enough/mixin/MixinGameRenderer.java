/*
 * Hooks GameRenderer to cancel hurt-camera tilt and view bobbing according to NoHurtCam's two
 * flags, and to replace the projection matrix while AspectRatioModule is enabled. The two shadowed
 * methods supply the FOV and the distance value the replacement matrix is built from.
 */
package enough.mixin;

import enough.module.AspectRatioModule;
import enough.module.Marker;
import enough.module.NoHurtCam;

import com.mojang.blaze3d.matrix.MatrixStack;

import enough.Enough;

import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.util.math.vector.Matrix4f;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Marker
@Mixin({GameRenderer.class})
public abstract class MixinGameRenderer {
    @Shadow public abstract double func_215311_a(ActiveRenderInfo renderInfo, float partialTicks, boolean useFovSetting);
    @Shadow public abstract float func_205001_m();
    
    @Inject(method = "bobHurt", at = @At("HEAD"), cancellable = true)
    private void onBobHurt(MatrixStack matrixStack, float partialTicks, CallbackInfo ci) {
        NoHurtCam noHurtCam = Enough.instance.modulesManager.getModule(NoHurtCam.class);
        // Cancelling at HEAD skips all of bobHurt. The module must be enabled and its hurt flag
        // set; bobView is checked on its own flag, so either effect can stay.
        if (noHurtCam != null && noHurtCam.isEnabled() && noHurtCam.isHurtCamDisabled()) {
            ci.cancel();
        }
    }
    
    @Inject(method = "bobView", at = @At("HEAD"), cancellable = true)
    private void onBobView(MatrixStack matrixStack, float partialTicks, CallbackInfo ci) {
        NoHurtCam noHurtCam = Enough.instance.modulesManager.getModule(NoHurtCam.class);
        if (noHurtCam != null && noHurtCam.isEnabled() && noHurtCam.isBobDisabled()) {
            ci.cancel();
        }
    }

    @Inject(
        method = {"getProjectionMatrix"},
        at = @At("HEAD"),
        cancellable = true
    )
    public void onGetProjectionMatrix(ActiveRenderInfo renderInfo, float partialTicks, boolean useFovSetting, CallbackInfoReturnable<Matrix4f> cir) {
        // The module is read through its static instance, not through modulesManager.
        if (AspectRatioModule.instance != null && AspectRatioModule.instance.isEnabled()) {
            // The stretched perspective alone: renderWorld multiplies the game's bobHurt and
            // bobView into the returned matrix afterwards.
            Matrix4f matrix4f = Matrix4f.func_195876_a((float)this.func_215311_a(renderInfo, partialTicks, useFovSetting), (float) AspectRatioModule.ratioSetting.getValue(), 0.05F, this.func_205001_m() * 4.0F);
            // Setting the return value at HEAD ends the method, so the vanilla matrix is never
            // built.
            cir.setReturnValue(matrix4f);
        }
    }
}
