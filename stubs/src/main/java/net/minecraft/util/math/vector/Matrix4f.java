// Stand-in for net.minecraft.util.math.vector.Matrix4f (Minecraft 1.16.5 host, not available here).
package net.minecraft.util.math.vector;

import java.util.Arrays;

public final class Matrix4f {
    /** Row-major: m[row * 4 + column]. */
    private final float[] m = new float[16];

    public Matrix4f() {}
    public Matrix4f(Matrix4f other) { System.arraycopy(other.m, 0, m, 0, 16); }
    public Matrix4f(Quaternion q) {
        float xx = 2 * q.x * q.x, yy = 2 * q.y * q.y, zz = 2 * q.z * q.z;
        float xy = q.x * q.y, yz = q.y * q.z, zx = q.z * q.x, xw = q.x * q.w, yw = q.y * q.w, zw = q.z * q.w;
        m[0] = 1 - yy - zz; m[5] = 1 - zz - xx; m[10] = 1 - xx - yy; m[15] = 1;
        m[4] = 2 * (xy + zw); m[1] = 2 * (xy - zw);
        m[8] = 2 * (zx - yw); m[2] = 2 * (zx + yw);
        m[9] = 2 * (yz + xw); m[6] = 2 * (yz - xw);
    }

    public static Matrix4f func_195876_a(double fov, float aspectRatio, float nearPlane, float farPlane) {
        float f = (float) (1.0D / Math.tan(fov * (Math.PI / 180D) / 2.0D));
        Matrix4f p = new Matrix4f();
        p.m[0] = f / aspectRatio;
        p.m[5] = f;
        p.m[10] = (farPlane + nearPlane) / (nearPlane - farPlane);
        p.m[14] = -1.0F;
        p.m[11] = 2.0F * farPlane * nearPlane / (nearPlane - farPlane);
        return p;
    }

    public static Matrix4f makeScale(float x, float y, float z) {
        Matrix4f s = new Matrix4f();
        s.m[0] = x; s.m[5] = y; s.m[10] = z; s.m[15] = 1;
        return s;
    }

    public static Matrix4f makeTranslate(float x, float y, float z) {
        Matrix4f t = makeScale(1, 1, 1);
        t.m[3] = x; t.m[7] = y; t.m[11] = z;
        return t;
    }

    public void func_226591_a_() { Arrays.fill(m, 0); m[0] = m[5] = m[10] = m[15] = 1; }

    /** this = this * other */
    public void func_226595_a_(Matrix4f other) {
        float[] r = new float[16];
        for (int i = 0; i < 4; i++)
            for (int j = 0; j < 4; j++)
                for (int k = 0; k < 4; k++) r[i * 4 + j] += m[i * 4 + k] * other.m[k * 4 + j];
        System.arraycopy(r, 0, m, 0, 16);
    }

    /** The point (x, y, z, 1) transformed by this matrix. */
    public Vector3f transform(float x, float y, float z) {
        return new Vector3f(m[0] * x + m[1] * y + m[2] * z + m[3], m[4] * x + m[5] * y + m[6] * z + m[7], m[8] * x + m[9] * y + m[10] * z + m[11]);
    }

    public boolean equals(Object o) { return o instanceof Matrix4f && Arrays.equals(m, ((Matrix4f) o).m); }
    public int hashCode() { return Arrays.hashCode(m); }
    /**
     * The game prints the values four to a line under a heading; this stub prints the flat array.
     */
    public String toString() { return "Matrix4f" + Arrays.toString(m); }
}
