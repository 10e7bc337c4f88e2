// Stand-in for net.minecraft.util.math.shapes.VoxelShapes (Minecraft 1.16.5 host, not available here).
package net.minecraft.util.math.shapes;

import java.util.*;
import java.util.function.*;
import java.io.*;

public class VoxelShapes {
    public interface ILineConsumer {
        void consume(double a0, double a1, double a2, double a3, double a4, double a5);
    }
}
