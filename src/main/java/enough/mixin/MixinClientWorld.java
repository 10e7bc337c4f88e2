/*
 * Replaces the sky colour with the fog colour setting while CustomWorldModule is enabled and its
 * fog toggle is on. In every other case the vanilla getSkyColor runs unchanged.
 */
package enough.mixin;

import enough.module.CustomWorldModule;
import enough.module.Marker;
import enough.module.Module;

import enough.Enough;

import net.minecraft.client.world.ClientWorld;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Marker
@Mixin(ClientWorld.class)
public class MixinClientWorld {
   @Inject(
      method = {"getSkyColor"},
      at = @At("HEAD"),
      cancellable = true
   )
   public void onGetSkyColor(BlockPos pos, float partialTicks, CallbackInfoReturnable<Vector3d> cir) {
      // The null checks on the instance and its manager let calls made before the mod is set up
      // fall through to vanilla.
      if (Enough.instance != null && Enough.instance.modulesManager != null) {
         Module module = Enough.instance.modulesManager.getModule(CustomWorldModule.class);
         if (module != null && module.isEnabled() && CustomWorldModule.fogEnabledSetting.getValue()) {
            float r = CustomWorldModule.fogColorSetting.getRed();
            float g = CustomWorldModule.fogColorSetting.getGreen();
            float b = CustomWorldModule.fogColorSetting.getBlue();
            // Setting a return value on this cancellable HEAD inject ends the method, so the
            // vanilla colour is never computed. The red, green and blue floats go straight into
            // the vector.
            cir.setReturnValue(new Vector3d(r, g, b));
         }
      }
   }
}
