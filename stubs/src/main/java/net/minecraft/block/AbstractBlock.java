// Stand-in for net.minecraft.block.AbstractBlock (Minecraft 1.16.5 host, not available here).
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;
import java.util.*;
import java.util.function.*;
import java.io.*;

public abstract class AbstractBlock {
    public static abstract class AbstractBlockState {
        public Material func_185904_a() { return null; }
        public VoxelShape func_196954_c(IBlockReader a0, BlockPos a1) { return null; }
    }
}
