/*
 * Passes each outgoing chat message to the command manager and cancels the chat event when the
 * manager returns true, so a handled command is not sent as chat.
 */
package enough.module;

import enough.Enough;

import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ChatListener {
    @SubscribeEvent
    public void onChat(ClientChatEvent event) {
        if (Enough.instance.commandManager.handleInput(event.getMessage())) {
            event.setCanceled(true);
        }
    }
}
