/*
 * While free look is active, routes the mouse deltas into FreeLookModule's yaw and pitch and
 * cancels the original turnPlayer.
 */
package enough.mixin;

import enough.module.FreeLookModule;
import enough.module.Marker;

import net.minecraft.client.Minecraft;
import net.minecraft.client.MouseHelper;
import net.minecraft.util.math.MathHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Marker
@Mixin(MouseHelper.class)
public class MixinMouseHelper {

    @Shadow private double field_198048_m;
    @Shadow private double field_198049_n;

    @Inject(method = "turnPlayer", at = @At("HEAD"), cancellable = true)
    public void onTurnPlayer(CallbackInfo ci) {
        if (!FreeLookModule.isFreeLookActive()) {
            return;
        }

        Minecraft mc = Minecraft.func_71410_x();
        // Example: a value of 0.5 gives sensitivity = 0.5 and factor = 0.125 × 8 = 1.0.
        double sensitivity = mc.field_71474_y.field_74341_c * 0.6D + 0.2D;
        double factor = sensitivity * sensitivity * sensitivity * 8.0D;

        // Example: with factor 1.0 and a delta of 10, yaw grows by 10 × 0.15 = 1.5.
        double deltaYaw = this.field_198048_m * factor;
        double deltaPitch = this.field_198049_n * factor;

        FreeLookModule.yaw += (float)deltaYaw * 0.15F;
        // When field_74338_d is set, the pitch direction is flipped.
        if (mc.field_71474_y.field_74338_d) {
            FreeLookModule.pitch -= (float)deltaPitch * 0.15F;
        } else {
            FreeLookModule.pitch += (float)deltaPitch * 0.15F;
        }

        // Pitch is clamped to [-90, 90]; yaw has no bound.
        FreeLookModule.pitch = MathHelper.func_76131_a(FreeLookModule.pitch, -90.0F, 90.0F);

        // The deltas are zeroed so the same movement is not applied again on the next call.
        this.field_198048_m = 0;
        this.field_198049_n = 0;

        ci.cancel();
    }
}
