// Stand-in for net.minecraft.world.IBlockReader (Minecraft 1.16.5 host, not available here).
package net.minecraft.world;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import java.util.*;
import java.util.function.*;
import java.io.*;

public interface IBlockReader {
    default BlockState func_180495_p(BlockPos a0) { return null; }
    default BlockRayTraceResult func_217299_a(RayTraceContext a0) { return null; }
}
