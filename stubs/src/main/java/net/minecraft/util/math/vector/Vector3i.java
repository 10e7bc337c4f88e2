// Stand-in for net.minecraft.util.math.vector.Vector3i (Minecraft 1.16.5 host, not available here).
package net.minecraft.util.math.vector;

import java.util.*;
import java.util.function.*;
import java.io.*;

public class Vector3i implements Comparable<Vector3i> {
    protected int x, y, z;
    public Vector3i(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
    public int func_177952_p() { return z; }
    public int func_177956_o() { return y; }
    public int func_177958_n() { return x; }
    public int compareTo(Vector3i o) { return y != o.y ? Integer.compare(y, o.y) : z != o.z ? Integer.compare(z, o.z) : Integer.compare(x, o.x); }
    public boolean equals(Object o) { return o instanceof Vector3i && compareTo((Vector3i) o) == 0; }
    public int hashCode() { return (y + z * 31) * 31 + x; }
    /**
     * The game formats this as named x, y and z fields in braces, not bare numbers.
     */
    public String toString() { return x + ", " + y + ", " + z; }
}
