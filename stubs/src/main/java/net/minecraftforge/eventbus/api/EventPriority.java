// Stand-in for Forge EventBus's EventPriority (host not available here); listeners run in this order.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
