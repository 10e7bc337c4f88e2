// Stand-in for net.minecraft.util.math.RayTraceContext (Minecraft 1.16.5 host, not available here).
package net.minecraft.util.math;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.vector.Vector3d;

public class RayTraceContext {
    private final Vector3d start, end;

    /**
     * Ignores both modes and the entity, which pick shapes in the game.
     */
    public RayTraceContext(Vector3d start, Vector3d end, BlockMode blockMode, FluidMode fluidMode, Entity entity) { this.start = start; this.end = end; }

    public Vector3d func_222253_b() { return start; }
    public Vector3d func_222250_a() { return end; }

    public static enum BlockMode {
        COLLIDER, OUTLINE, VISUAL;
    }
    public static enum FluidMode {
        NONE;
    }
}
