// Stand-in for net.minecraft.client.renderer.BufferBuilder (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.vertex.VertexFormat;

/** Keeps the vertices of one batch (position after the matrix, colour, uv) until it is drawn. */
public class BufferBuilder implements IVertexBuilder {
    private final List<Vertex> vertices = new ArrayList<>();
    private boolean building;
    int mode;
    private double x, y, z;
    private float u, v;
    private int color;
    private boolean hasColor;

    public void func_181668_a(int mode, VertexFormat format) {
        if (building) throw new IllegalStateException("Already building!");
        building = true;
        this.mode = mode;
        vertices.clear();
    }

    public IVertexBuilder func_225582_a_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; return this; }

    public IVertexBuilder func_227885_a_(float red, float green, float blue, float alpha) {
        color = ((int) (alpha * 255.0F) & 255) << 24 | ((int) (red * 255.0F) & 255) << 16 | ((int) (green * 255.0F) & 255) << 8 | (int) (blue * 255.0F) & 255;
        hasColor = true;
        return this;
    }

    public IVertexBuilder func_225583_a_(float u, float v) { this.u = u; this.v = v; return this; }

    /** endVertex: a vertex without a colour of its own takes RenderSystem's current colour, as with the GL colour. */
    public void func_181675_d() {
        vertices.add(new Vertex(x, y, z, hasColor ? color : RenderSystem.currentColor(), u, v));
        hasColor = false;
    }

    public boolean isBuilding() { return building; }

    /** finishDrawing: ends the batch and hands its vertices over. */
    public List<Vertex> func_178977_d() {
        if (!building) throw new IllegalStateException("Not building!");
        building = false;
        List<Vertex> batch = new ArrayList<>(vertices);
        vertices.clear();
        return batch;
    }

    public static final class Vertex {
        public final double x, y, z;
        public final int color;
        public final float u, v;

        Vertex(double x, double y, double z, int color, float u, float v) { this.x = x; this.y = y; this.z = z; this.color = color; this.u = u; this.v = v; }

        public String toString() { return String.format("(%.3f, %.3f, %.3f) #%08X uv %.3f %.3f", x, y, z, color, u, v); }
    }
}
