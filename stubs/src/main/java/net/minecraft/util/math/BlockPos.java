// Stand-in for net.minecraft.util.math.BlockPos (Minecraft 1.16.5 host, not available here).
package net.minecraft.util.math;

import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.math.vector.Vector3i;
import java.util.*;
import java.util.function.*;
import java.io.*;

public class BlockPos extends Vector3i {
    public static BlockPos field_177992_a = new BlockPos(0, 0, 0);
    /**
     * The game returns this same position when all three offsets are zero.
     */
    public BlockPos func_177982_a(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
    public BlockPos(int x, int y, int z) { super(x, y, z); }
    public BlockPos(Vector3d vec) { this((int) Math.floor(vec.field_72450_a), (int) Math.floor(vec.field_72448_b), (int) Math.floor(vec.field_72449_c)); }
}
