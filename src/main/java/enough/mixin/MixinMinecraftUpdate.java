/*
 * After Minecraft's constructor returns, logs a line and calls UpdateChecker.checkForUpdates, so
 * the check starts once for each constructed client.
 */
package enough.mixin;

import enough.module.Marker;
import enough.module.UpdateChecker;

import net.minecraft.client.GameConfiguration;
import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Marker
@Mixin(Minecraft.class)
public class MixinMinecraftUpdate {

    @Inject(method = "<init>", at = @At("RETURN"))
    private void initUpdater(GameConfiguration configuration, CallbackInfo ci) {
        System.out.println("[EnoughVisuals] Starting background update check...");

        UpdateChecker.checkForUpdates();
    }
}
