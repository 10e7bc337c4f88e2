/*
 * Exposes NewChatGui's addMessage(message, chatLineId) and removeById(id) through mixin invokers,
 * so mod code can call them on a NewChatGui cast to this interface.
 */
package enough.mixin;

import enough.module.Marker;

import net.minecraft.client.gui.NewChatGui;
import net.minecraft.util.text.ITextComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Marker
@Mixin(NewChatGui.class)
public interface IChatAccessor {
   @Invoker("addMessage")
   void invokeAddMessage(ITextComponent message, int chatLineId);
   
   @Invoker("removeById")
   void invokeRemoveById(int id);
}
