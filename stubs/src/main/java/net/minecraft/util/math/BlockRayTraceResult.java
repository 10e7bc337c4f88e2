// Stand-in for net.minecraft.util.math.BlockRayTraceResult (Minecraft 1.16.5 host, not available here).
package net.minecraft.util.math;

import net.minecraft.util.Direction;
import java.util.*;
import java.util.function.*;
import java.io.*;

public class BlockRayTraceResult extends RayTraceResult {
    public BlockPos func_216350_a() { return null; }
    public Direction func_216354_b() { return null; }
}
