// Stand-in for com.mojang.blaze3d.vertex.IVertexBuilder (Minecraft 1.16.5 host, not available here).
package com.mojang.blaze3d.vertex;

import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;

/**
 * Only position, colour, UV and end exist here; the game's builder also takes normals, light and
 * overlay.
 */
public interface IVertexBuilder {
    IVertexBuilder func_225582_a_(double x, double y, double z);
    IVertexBuilder func_227885_a_(float red, float green, float blue, float alpha);
    IVertexBuilder func_225583_a_(float u, float v);
    void func_181675_d();

    default IVertexBuilder func_227888_a_(Matrix4f matrix, float x, float y, float z) {
        Vector3f p = matrix.transform(x, y, z);
        return func_225582_a_(p.func_195899_a(), p.func_195900_b(), p.func_195902_c());
    }
}
