/*
 * Takes over the window title update. Every call sets a fixed title, tries to set the window icon
 * until that succeeds once, and then cancels the original method.
 */
package enough.mixin;

import enough.module.Marker;

import java.io.IOException;
import java.io.InputStream;

import net.minecraft.client.MainWindow;
import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Marker
@Mixin(Minecraft.class)
public class MixinMinecraft {

    @Shadow
    public MainWindow field_195558_d;

    /**
     * Set only after the icon call succeeds, so a missing resource is retried on every later title
     * update.
     */
    private boolean iconSet = false;

    @Inject(method = "updateTitle", at = @At("HEAD"), cancellable = true)
    private void onUpdateTitle(CallbackInfo ci) {
        if (this.field_195558_d != null) {
            this.field_195558_d.func_230148_b_("Enough Visuals | Release 1.0 build 30226");
        }

        if (!this.iconSet && this.field_195558_d != null) {
            // Both streams open the same 32x32 resource and are closed by the try block after use.
            try (InputStream stream16 = this.getClass().getResourceAsStream("/assets/enough/32x32.png");
                 InputStream stream32 = this.getClass().getResourceAsStream("/assets/enough/32x32.png")) {
                
                if (stream16 != null && stream32 != null) {
                    this.field_195558_d.func_216529_a(stream16, stream32);
                    this.iconSet = true;
                } else {
                    System.out.println("[Enough] Error: Icon not found at /assets/enough/32x32.png");
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        ci.cancel();
    }
}
