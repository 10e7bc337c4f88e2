// Stand-in for net.minecraft.util.CooldownTracker (Minecraft 1.16.5 host, not available here).
package net.minecraft.util;

import net.minecraft.item.Item;
import java.util.*;

// CooldownOverlay reads these by reflection: the Map field, the first int field (the tick) and each
// Cooldown's largest int field (the expiry tick). Keep the field order and types.
public class CooldownTracker {
    public Map<Item, Cooldown> field_185147_a = new HashMap<>();
    public int field_185148_b;

    /** tick: advances the clock and drops expired cooldowns. */
    public void func_185144_a() {
        field_185148_b++;
        field_185147_a.values().removeIf(c -> c.field_185138_b <= field_185148_b);
    }
    /** setCooldown for the given number of ticks. */
    public void func_185145_a(Item item, int ticks) { field_185147_a.put(item, new Cooldown(field_185148_b, field_185148_b + ticks)); }

    public static class Cooldown {
        public int field_185137_a;
        public int field_185138_b;
        Cooldown(int createTicks, int expireTicks) { field_185137_a = createTicks; field_185138_b = expireTicks; }
    }
}
