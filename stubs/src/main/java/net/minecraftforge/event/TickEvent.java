// Stand-in for Forge's TickEvent (host not available here).
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

public class TickEvent extends Event {
    public enum Phase { START, END }

    public final Phase phase;

    public TickEvent(Phase phase) {
        this.phase = phase;
    }

    public static class ClientTickEvent extends TickEvent {
        public ClientTickEvent(Phase phase) {
            super(phase);
        }
    }

    public static class PlayerTickEvent extends TickEvent {
        /**
         * No player here, unlike Forge, whose player tick names its player.
         */
        public PlayerTickEvent(Phase phase) {
            super(phase);
        }
    }
}
