// Stand-in for net.minecraft.nbt.CompoundNBT (Minecraft 1.16.5 host, not available here).
package net.minecraft.nbt;

import java.util.*;

public class CompoundNBT implements INBT {
    private final Map<String, Object> values = new HashMap<>();
    public void func_74768_a(String key, int value) { values.put(key, value); }
    /**
     * Reads only values put as ints, where the game's getInt reads a tag of any number type.
     */
    public int func_74762_e(String key) { Object v = values.get(key); return v instanceof Integer ? (Integer) v : 0; }
    public void func_74778_a(String key, String value) { values.put(key, value); }
    public String func_74779_i(String key) { Object v = values.get(key); return v instanceof String ? (String) v : ""; }
    public String toString() { return values.toString(); }
}
