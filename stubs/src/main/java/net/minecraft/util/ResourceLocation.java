// Stand-in for net.minecraft.util.ResourceLocation (Minecraft 1.16.5 host, not available here).
package net.minecraft.util;

import java.util.*;
import java.util.function.*;
import java.io.*;

public class ResourceLocation implements Comparable<ResourceLocation> {
    private final String namespace, path;
    public ResourceLocation(String a0) { this(a0.contains(":") ? a0.substring(0, a0.indexOf(':')) : "minecraft", a0.contains(":") ? a0.substring(a0.indexOf(':') + 1) : a0); }
    public ResourceLocation(String a0, String a1) { namespace = a0; path = a1; }
    public String func_110624_b() { return namespace; }
    public String func_110623_a() { return path; }
    public int compareTo(ResourceLocation o) { return toString().compareTo(o.toString()); }
    public boolean equals(Object o) { return o instanceof ResourceLocation && toString().equals(o.toString()); }
    public int hashCode() { return toString().hashCode(); }
    public String toString() { return namespace + ":" + path; }
}
