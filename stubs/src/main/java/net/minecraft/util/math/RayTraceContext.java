// Stand-in for net.minecraft.util.math.RayTraceContext (Minecraft 1.16.5 host, not available here).
package net.minecraft.util.math;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.vector.Vector3d;
import java.util.*;
import java.util.function.*;
import java.io.*;

public class RayTraceContext {
    public RayTraceContext(Vector3d a0, Vector3d a1, BlockMode a2, FluidMode a3, Entity a4) {}
    public RayTraceContext() {}
    public static enum BlockMode {
        COLLIDER;
    }
    public static enum FluidMode {
        NONE;
    }
}
