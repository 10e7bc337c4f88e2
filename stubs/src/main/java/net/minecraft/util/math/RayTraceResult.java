// Stand-in for net.minecraft.util.math.RayTraceResult (Minecraft 1.16.5 host, not available here).
package net.minecraft.util.math;

import net.minecraft.util.math.vector.Vector3d;
import java.util.*;
import java.util.function.*;
import java.io.*;

public abstract class RayTraceResult {
    public Type func_216346_c() { return null; }
    public Vector3d func_216347_e() { return null; }
    public static enum Type {
        BLOCK, MISS;
    }
}
