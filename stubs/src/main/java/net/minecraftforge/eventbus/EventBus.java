// Stand-in for Forge EventBus's EventBus (host not available here): reflective dispatch by parameter type.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    /** An object's public non-static @SubscribeEvent methods, or a Class's public static ones. */
    @Override
    public void register(Object target) {
        for (Listener l : listeners) if (l.owner == target) return;
        boolean statics = target instanceof Class;
        for (Method m : (statics ? (Class<?>) target : target.getClass()).getMethods()) {
            SubscribeEvent s = m.getAnnotation(SubscribeEvent.class);
            if (s == null || Modifier.isStatic(m.getModifiers()) != statics) continue;
            Class<?>[] p = m.getParameterTypes();
            if (p.length != 1 || !Event.class.isAssignableFrom(p[0]))
                throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent annotation, but does not take a single Event argument");
            m.setAccessible(true);
            Object receiver = statics ? null : target;
            listeners.add(new Listener(target, p[0], s.priority(), e -> invoke(m, receiver, e)));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass());
        if (type == TypeResolver.Unknown.class) throw new IllegalStateException("Failed to resolve consumer event type: " + consumer);
        // Always NORMAL priority here, whereas Forge's addListener has overloads taking a priority
        // and a receive-cancelled flag.
        listeners.add(new Listener(consumer, type, EventPriority.NORMAL, (Consumer<Event>) (Consumer<?>) consumer));
    }

    @Override
    public void unregister(Object object) {
        listeners.removeIf(l -> l.owner == object);
    }

    /** Listeners registered while posting get the next event; once cancelled, the rest are skipped. */
    @Override
    public boolean post(Event event) {
        List<Listener> now = new ArrayList<>(listeners);
        for (EventPriority p : EventPriority.values())
            for (Listener l : now)
                if (l.priority == p && l.type.isInstance(event)) {
                    // Stops every remaining listener at the first cancellation, unlike Forge,
                    // which still calls listeners marked to receive cancelled events.
                    if (event.isCanceled()) return true;
                    l.call.accept(event);
                }
        return event.isCanceled();
    }

    private static void invoke(Method m, Object receiver, Event event) {
        try {
            m.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            Throwable c = e.getCause();
            if (c instanceof RuntimeException) throw (RuntimeException) c;
            if (c instanceof Error) throw (Error) c;
            throw new RuntimeException(c);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static final class Listener {
        final Object owner;
        final Class<?> type;
        final EventPriority priority;
        final Consumer<Event> call;

        Listener(Object owner, Class<?> type, EventPriority priority, Consumer<Event> call) {
            this.owner = owner;
            this.type = type;
            this.priority = priority;
            this.call = call;
        }
    }
}
