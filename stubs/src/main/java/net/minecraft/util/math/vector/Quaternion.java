// Stand-in for net.minecraft.util.math.vector.Quaternion (Minecraft 1.16.5 host, not available here).
package net.minecraft.util.math.vector;

public final class Quaternion {
    float x, y, z, w;

    public Quaternion(float x, float y, float z, float w) { this.x = x; this.y = y; this.z = z; this.w = w; }
    public Quaternion(Vector3f axis, float angle, boolean degrees) {
        if (degrees) angle *= (float) Math.PI / 180F;
        float s = (float) Math.sin(angle / 2.0F);
        x = axis.func_195899_a() * s; y = axis.func_195900_b() * s; z = axis.func_195902_c() * s; w = (float) Math.cos(angle / 2.0F);
    }
    public Quaternion(Quaternion q) { this(q.x, q.y, q.z, q.w); }

    public void func_195890_a(Quaternion q) {
        float ax = x, ay = y, az = z, aw = w;
        x = aw * q.x + ax * q.w + ay * q.z - az * q.y;
        y = aw * q.y - ax * q.z + ay * q.w + az * q.x;
        z = aw * q.z + ax * q.y - ay * q.x + az * q.w;
        w = aw * q.w - ax * q.x - ay * q.y - az * q.z;
    }
    public void func_195892_e() { x = -x; y = -y; z = -z; }

    /**
     * Compares components with ==, so 0.0 and -0.0 match and NaN never matches, unlike Minecraft,
     * which compares with Float.compare.
     */
    public boolean equals(Object o) { return o instanceof Quaternion && x == ((Quaternion) o).x && y == ((Quaternion) o).y && z == ((Quaternion) o).z && w == ((Quaternion) o).w; }
    public int hashCode() { return java.util.Arrays.hashCode(new float[] {x, y, z, w}); }
    public String toString() { return "Quaternion[" + w + " + " + x + "i + " + y + "j + " + z + "k]"; }
}
