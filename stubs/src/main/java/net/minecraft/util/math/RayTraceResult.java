// Stand-in for net.minecraft.util.math.RayTraceResult (Minecraft 1.16.5 host, not available here).
package net.minecraft.util.math;

import net.minecraft.util.math.vector.Vector3d;

public abstract class RayTraceResult {
    protected final Vector3d hitResult;

    protected RayTraceResult(Vector3d hitVec) { this.hitResult = hitVec; }

    public abstract Type func_216346_c();
    public Vector3d func_216347_e() { return hitResult; }

    public static enum Type {
        MISS, BLOCK, ENTITY;
    }
}
