// Stand-in for net.minecraft.util.math.BlockRayTraceResult (Minecraft 1.16.5 host, not available here).
package net.minecraft.util.math;

import net.minecraft.util.Direction;
import net.minecraft.util.math.vector.Vector3d;

public class BlockRayTraceResult extends RayTraceResult {
    private final Direction face;
    private final BlockPos pos;
    private final boolean miss;

    /**
     * The game's constructor also takes an inside flag, which this stub lacks.
     */
    public BlockRayTraceResult(Vector3d hitVec, Direction face, BlockPos pos) { this(false, hitVec, face, pos); }
    private BlockRayTraceResult(boolean miss, Vector3d hitVec, Direction face, BlockPos pos) { super(hitVec); this.miss = miss; this.face = face; this.pos = pos; }

    /** createMiss */
    public static BlockRayTraceResult func_216352_a(Vector3d hitVec, Direction face, BlockPos pos) { return new BlockRayTraceResult(true, hitVec, face, pos); }

    public BlockPos func_216350_a() { return pos; }
    public Direction func_216354_b() { return face; }
    public Type func_216346_c() { return miss ? Type.MISS : Type.BLOCK; }
}
