/*
 * Lets BetterChatModule replace the constant 100 used inside addMessage.
 */
package enough.mixin;

import enough.module.BetterChatModule;
import enough.module.Marker;

import enough.Enough;

import net.minecraft.client.gui.NewChatGui;
import net.minecraft.util.text.ITextComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Marker
@Mixin(NewChatGui.class)
public class MixinNewChatGui {

    @Inject(method = "addMessage(Lnet/minecraft/util/text/ITextComponent;IIZ)V", at = @At("HEAD"))
    private void onAddMessage(ITextComponent chatComponent, int chatLineId, int updateCounter, boolean displayOnly, CallbackInfo ci) {
    }

    @ModifyConstant(method = "addMessage(Lnet/minecraft/util/text/ITextComponent;IIZ)V", constant = @Constant(intValue = 100))
    private int overrideChatLimit(int limit) {
        if (Enough.instance != null && Enough.instance.modulesManager.getModule(BetterChatModule.class).isEnabled()) {
            if (BetterChatModule.infiniteChat.getValue()) {
                return Integer.MAX_VALUE;
            }
        }
        return limit;
    }
}
