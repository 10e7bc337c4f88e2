// Stand-in for net.minecraft.util.Direction (Minecraft 1.16.5 host, not available here).
package net.minecraft.util;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final int x, y, z;
    Direction(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
    /** byHorizontalIndex: 0 south, 1 west, 2 north, 3 east. */
    public static Direction func_176731_b(int index) { return new Direction[]{SOUTH, WEST, NORTH, EAST}[index & 3]; }
    /** getFacingFromVector: the direction nearest to the vector. */
    public static Direction func_210769_a(double dx, double dy, double dz) {
        Direction best = NORTH;
        double max = Double.NEGATIVE_INFINITY;
        for (Direction d : values()) {
            double dot = dx * d.x + dy * d.y + dz * d.z;
            if (dot > max) { max = dot; best = d; }
        }
        return best;
    }
}
