// Stand-in for net.minecraft.world.IBlockReader (Minecraft 1.16.5 host, not available here).
package net.minecraft.world;

import net.minecraft.block.BlockState;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.vector.Vector3d;

public interface IBlockReader {
    BlockState func_180495_p(BlockPos pos);

    /** rayTraceBlocks: walks the blocks along the segment and stops in the first solid one. */
    default BlockRayTraceResult func_217299_a(RayTraceContext context) {
        Vector3d s = context.func_222253_b(), e = context.func_222250_a();
        double dx = e.field_72450_a - s.field_72450_a, dy = e.field_72448_b - s.field_72448_b, dz = e.field_72449_c - s.field_72449_c;
        int x = (int) Math.floor(s.field_72450_a), y = (int) Math.floor(s.field_72448_b), z = (int) Math.floor(s.field_72449_c);
        int sx = (int) Math.signum(dx), sy = (int) Math.signum(dy), sz = (int) Math.signum(dz);
        // t (0..1 along the segment) where the next x, y and z block boundaries are crossed
        double tx = dx == 0 ? Double.POSITIVE_INFINITY : ((sx > 0 ? x + 1 : x) - s.field_72450_a) / dx;
        double ty = dy == 0 ? Double.POSITIVE_INFINITY : ((sy > 0 ? y + 1 : y) - s.field_72448_b) / dy;
        double tz = dz == 0 ? Double.POSITIVE_INFINITY : ((sz > 0 ? z + 1 : z) - s.field_72449_c) / dz;
        double t = 0;
        Direction face = Direction.func_210769_a(-dx, -dy, -dz);
        while (t <= 1) {
            BlockPos pos = new BlockPos(x, y, z);
            // Unlike the game, which intersects each block's shape as the context chooses and can
            // hit fluids, any block with a solid material counts here as a full cube, hit where
            // the ray enters its cell.
            if (func_180495_p(pos).func_185904_a().func_76220_a())
                return new BlockRayTraceResult(new Vector3d(s.field_72450_a + dx * t, s.field_72448_b + dy * t, s.field_72449_c + dz * t), face, pos);
            if (tx <= ty && tx <= tz) { t = tx; x += sx; tx += Math.abs(1 / dx); face = sx > 0 ? Direction.WEST : Direction.EAST; }
            else if (ty <= tz) { t = ty; y += sy; ty += Math.abs(1 / dy); face = sy > 0 ? Direction.DOWN : Direction.UP; }
            else { t = tz; z += sz; tz += Math.abs(1 / dz); face = sz > 0 ? Direction.NORTH : Direction.SOUTH; }
        }
        return BlockRayTraceResult.func_216352_a(e, Direction.func_210769_a(-dx, -dy, -dz), new BlockPos(e));
    }
}
