// Stand-in for net.minecraft.potion.EffectUtils (Minecraft 1.16.5 host, not available here).
package net.minecraft.potion;

public final class EffectUtils {
    /** getPotionDurationString: the duration times the multiplier as m:ss. */
    public static String func_188410_a(EffectInstance effect, float multiplier) {
        int seconds = (int) Math.floor(effect.func_76459_b() * multiplier) / 20;
        return seconds / 60 + ":" + (seconds % 60 < 10 ? "0" : "") + seconds % 60;
    }
}
