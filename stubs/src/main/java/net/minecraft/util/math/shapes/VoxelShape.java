// Stand-in for net.minecraft.util.math.shapes.VoxelShape (Minecraft 1.16.5 host, not available here).
package net.minecraft.util.math.shapes;

import java.util.List;

public abstract class VoxelShape {
    /** The boxes of the shape, each {minX, minY, minZ, maxX, maxY, maxZ}. */
    private final List<double[]> boxes;

    protected VoxelShape(List<double[]> boxes) { this.boxes = boxes; }

    /** forEachBox: each box by its two corners. */
    public void func_197755_b(VoxelShapes.ILineConsumer action) {
        for (double[] b : boxes) action.consume(b[0], b[1], b[2], b[3], b[4], b[5]);
    }

    /** forEachEdge: the twelve edges of each box. */
    public void func_197754_a(VoxelShapes.ILineConsumer action) {
        for (double[] b : boxes) {
            for (int i = 0; i < 4; i++) {
                double x = b[(i & 1) * 3], y1 = b[1 + (i & 1) * 3], y2 = b[1 + (i >> 1) * 3], z = b[2 + (i >> 1) * 3];
                action.consume(b[0], y1, z, b[3], y1, z);
                action.consume(x, b[1], z, x, b[4], z);
                action.consume(x, y2, b[2], x, y2, b[5]);
            }
        }
    }

    public boolean func_197766_b() { return boxes.isEmpty(); }
}
