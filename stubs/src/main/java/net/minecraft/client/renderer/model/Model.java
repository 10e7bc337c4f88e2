// Stand-in for net.minecraft.client.renderer.model.Model (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer.model;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import net.minecraft.util.math.vector.Matrix4f;

/** Every model is drawn as one box, 8 x 24 x 4 pixels (a biped's height), in model space (y down). */
public abstract class Model {
    private static final int[][] FACES = {{0, 1, 3, 2}, {4, 6, 7, 5}, {0, 4, 5, 1}, {2, 3, 7, 6}, {0, 2, 6, 4}, {1, 5, 7, 3}};

    /** render: overlay v 3 (hurt) mixes in the red tint the overlay texture gives. */
    public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder builder, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        if (packedOverlay >> 16 == 3) { red = red * 0.7F + 0.3F; green *= 0.7F; blue *= 0.7F; }
        Matrix4f m = matrixStack.func_227866_c_().func_227870_a_();
        float[] box = {-4 / 16F, 0, -2 / 16F, 4 / 16F, 24 / 16F, 2 / 16F};
        for (int[] face : FACES) {
            for (int c : face) {
                builder.func_227888_a_(m, box[(c & 1) * 3], box[1 + (c >> 1 & 1) * 3], box[2 + (c >> 2) * 3])
                        .func_227885_a_(red, green, blue, alpha).func_225583_a_(c & 1, c >> 1 & 1).func_181675_d();
            }
        }
    }

    public void renderToBuffer(MatrixStack matrixStack, IVertexBuilder builder, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        func_225598_a_(matrixStack, builder, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
