// Stand-in for net.minecraft.potion.EffectInstance (Minecraft 1.16.5 host, not available here).
package net.minecraft.potion;

import java.util.*;
import java.util.function.*;
import java.io.*;

public class EffectInstance implements Comparable<EffectInstance> {
    private final Effect effect;
    private int duration;
    private final int amplifier;
    public EffectInstance(Effect effect, int duration, int amplifier) { this.effect = effect; this.duration = duration; this.amplifier = amplifier; }
    public Effect func_188419_a() { return effect; }
    public int func_76458_c() { return amplifier; }
    public int func_76459_b() { return duration; }
    public void tick() { if (duration > 0) duration--; }
    /**
     * Orders by duration alone, where the game also weighs the ambient flag and the effect's
     * colour.
     */
    public int compareTo(EffectInstance o) { return Integer.compare(duration, o.duration); }
}
