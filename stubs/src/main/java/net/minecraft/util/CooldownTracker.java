// Stand-in for net.minecraft.util.CooldownTracker (Minecraft 1.16.5 host, not available here).
package net.minecraft.util;

import net.minecraft.item.Item;
import java.util.*;
import java.util.function.*;
import java.io.*;

public class CooldownTracker {
    public Map<Item, Cooldown> field_185147_a;
    public int field_185148_b;
    public static class Cooldown {
        public int field_185137_a;
        public int field_185138_b;
    }
}
