// Stand-in for net.minecraft.potion.EffectUtils (Minecraft 1.16.5 host, not available here).
package net.minecraft.potion;

import java.util.*;
import java.util.function.*;
import java.io.*;

public final class EffectUtils {
    public static String func_188410_a(EffectInstance a0, float a1) { return null; }
}
