/*
 * Overrides three World queries at HEAD when CustomWorldModule is enabled. Day time is overridden
 * when its time setting is on, and rain and thunder levels when its weather setting is on. If a
 * check fails, the return value is left unset and the original method runs as usual.
 */
package enough.mixin;

import enough.module.CustomWorldModule;
import enough.module.Marker;
import enough.module.Module;

import enough.Enough;

import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Marker
@Mixin(World.class)
public abstract class MixinWorld {

    @Inject(method = "getDayTime", at = @At("HEAD"), cancellable = true)
    public void onGetDayTime(CallbackInfoReturnable<Long> cir) {
        // Returns early while the client or its module manager is not yet built.
        if (Enough.instance == null || Enough.instance.modulesManager == null) return;

        Module module = Enough.instance.modulesManager.getModule(CustomWorldModule.class);

        if (module != null && module.isEnabled() && CustomWorldModule.timeEnabledSetting.getValue()) {
            cir.setReturnValue(CustomWorldModule.getTimeOfDayTicks());
        }
    }

    @Inject(method = "getRainLevel", at = @At("HEAD"), cancellable = true)
    public void onGetRainLevel(float delta, CallbackInfoReturnable<Float> cir) {
        if (Enough.instance == null || Enough.instance.modulesManager == null) return;

        Module module = Enough.instance.modulesManager.getModule(CustomWorldModule.class);

        if (module != null && module.isEnabled() && CustomWorldModule.weatherEnabledSetting.getValue()) {
            // Rain is 0 only for the exact mode "Clear"; any other mode, including "Thunder",
            // gives 1.
            cir.setReturnValue(CustomWorldModule.weatherModeSetting.getValue().equals("Clear") ? 0.0f : 1.0f);
        }
    }

    @Inject(method = "getThunderLevel", at = @At("HEAD"), cancellable = true)
    public void onGetThunderLevel(float delta, CallbackInfoReturnable<Float> cir) {
        if (Enough.instance == null || Enough.instance.modulesManager == null) return;

        Module module = Enough.instance.modulesManager.getModule(CustomWorldModule.class);

        if (module != null && module.isEnabled() && CustomWorldModule.weatherEnabledSetting.getValue()) {
            // Thunder is 1 only for "Thunder", so any mode other than "Clear" and "Thunder" gives
            // full rain with no thunder.
            cir.setReturnValue(CustomWorldModule.weatherModeSetting.getValue().equals("Thunder") ? 1.0f : 0.0f);
        }
    }
}
