// Stand-in for Forge's DrawHighlightEvent (host not available here).
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class DrawHighlightEvent extends Event {
    public static class HighlightBlock extends DrawHighlightEvent {
    }
}
