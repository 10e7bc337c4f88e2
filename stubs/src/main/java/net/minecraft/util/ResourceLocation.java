// Stand-in for net.minecraft.util.ResourceLocation (Minecraft 1.16.5 host, not available here).
package net.minecraft.util;

import java.util.*;
import java.util.function.*;
import java.io.*;

public class ResourceLocation implements Comparable<ResourceLocation> {
    private final String namespace, path;
    /**
     * Unlike the game, nothing is validated, and a leading colon leaves the namespace empty rather
     * than minecraft.
     */
    public ResourceLocation(String location) { this(location.contains(":") ? location.substring(0, location.indexOf(':')) : "minecraft", location.contains(":") ? location.substring(location.indexOf(':') + 1) : location); }
    public ResourceLocation(String namespace, String path) { this.namespace = namespace; this.path = path; }
    public String func_110624_b() { return namespace; }
    public String func_110623_a() { return path; }
    public int compareTo(ResourceLocation o) { return toString().compareTo(o.toString()); }
    public boolean equals(Object o) { return o instanceof ResourceLocation && toString().equals(o.toString()); }
    public int hashCode() { return toString().hashCode(); }
    public String toString() { return namespace + ":" + path; }
}
