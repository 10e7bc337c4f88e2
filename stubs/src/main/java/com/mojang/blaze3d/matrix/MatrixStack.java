// Stand-in for com.mojang.blaze3d.matrix.MatrixStack (Minecraft 1.16.5 host, not available here).
package com.mojang.blaze3d.matrix;

import java.util.ArrayDeque;
import java.util.Deque;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Quaternion;

public class MatrixStack {
    private final Deque<Entry> stack = new ArrayDeque<>();

    public MatrixStack() {
        Matrix4f matrix = new Matrix4f();
        matrix.func_226591_a_();
        stack.add(new Entry(matrix));
    }

    public void func_227861_a_(double x, double y, double z) {
        stack.getLast().matrix.func_226595_a_(Matrix4f.makeTranslate((float) x, (float) y, (float) z));
    }

    public void func_227862_a_(float x, float y, float z) {
        stack.getLast().matrix.func_226595_a_(Matrix4f.makeScale(x, y, z));
    }

    /** The name the game's own code calls scale by; the same as func_227862_a_. */
    public void scale(float x, float y, float z) { func_227862_a_(x, y, z); }

    public void func_227863_a_(Quaternion rotation) {
        stack.getLast().matrix.func_226595_a_(new Matrix4f(rotation));
    }

    public void func_227860_a_() {
        stack.addLast(new Entry(new Matrix4f(stack.getLast().matrix)));
    }

    public void func_227865_b_() { stack.removeLast(); }

    public Entry func_227866_c_() { return stack.getLast(); }

    /** clear: whether only the base entry is left. */
    public boolean func_227867_d_() { return stack.size() == 1; }

    /**
     * Entries hold only the pose matrix; the game's entries also carry a normal matrix, which
     * push, scale and rotate update too.
     */
    public static final class Entry {
        private final Matrix4f matrix;

        Entry(Matrix4f matrix) { this.matrix = matrix; }

        public Matrix4f func_227870_a_() { return matrix; }
    }
}
