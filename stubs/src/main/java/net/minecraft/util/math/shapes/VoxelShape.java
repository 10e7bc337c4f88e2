// Stand-in for net.minecraft.util.math.shapes.VoxelShape (Minecraft 1.16.5 host, not available here).
package net.minecraft.util.math.shapes;

import java.util.*;
import java.util.function.*;
import java.io.*;

public abstract class VoxelShape {
    public void func_197755_b(VoxelShapes.ILineConsumer a0) { }
    public boolean func_197766_b() { return false; }
}
