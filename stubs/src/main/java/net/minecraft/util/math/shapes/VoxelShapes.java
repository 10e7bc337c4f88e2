// Stand-in for net.minecraft.util.math.shapes.VoxelShapes (Minecraft 1.16.5 host, not available here).
package net.minecraft.util.math.shapes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VoxelShapes {
    private static final VoxelShape EMPTY = new VoxelShape(Collections.<double[]>emptyList()) {};
    private static final VoxelShape FULL_CUBE = func_197873_a(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D);

    public static VoxelShape func_197880_a() { return EMPTY; }
    public static VoxelShape func_197868_b() { return FULL_CUBE; }
    /**
     * The game returns the empty shape for a box with no volume; this stub doesn't.
     */
    public static VoxelShape func_197873_a(double x1, double y1, double z1, double x2, double y2, double z2) {
        List<double[]> boxes = new ArrayList<>();
        boxes.add(new double[] {x1, y1, z1, x2, y2, z2});
        return new VoxelShape(boxes) {};
    }

    public interface ILineConsumer {
        void consume(double x1, double y1, double z1, double x2, double y2, double z2);
    }
}
