// Stand-in for net.minecraft.block.AbstractBlock (Minecraft 1.16.5 host, not available here).
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;

public abstract class AbstractBlock {
    public static abstract class AbstractBlockState {
        private final Material material;
        protected AbstractBlockState(Material material) { this.material = material; }
        public Material func_185904_a() { return material; }
        /** getShape: a full cube for solid blocks, empty otherwise. */
        public VoxelShape func_196954_c(IBlockReader world, BlockPos pos) { return material.func_76220_a() ? VoxelShapes.func_197868_b() : VoxelShapes.func_197880_a(); }
    }
}
