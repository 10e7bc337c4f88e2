// Stand-in for net.minecraft.block.BlockState (Minecraft 1.16.5 host, not available here).
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockState extends AbstractBlock.AbstractBlockState {
    public BlockState(Material material) { super(material); }
}
