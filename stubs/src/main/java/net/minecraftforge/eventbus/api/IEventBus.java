// Stand-in for Forge EventBus's IEventBus (host not available here).
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> consumer);

    void unregister(Object object);

    /** Returns true when a cancelable event was cancelled. */
    boolean post(Event event);
}
