// Stand-in for net.minecraft.block.BlockState (Minecraft 1.16.5 host, not available here).
package net.minecraft.block;

import java.util.*;
import java.util.function.*;
import java.io.*;

public class BlockState extends AbstractBlock.AbstractBlockState {
}
