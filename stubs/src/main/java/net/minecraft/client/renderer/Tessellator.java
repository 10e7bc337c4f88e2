// Stand-in for net.minecraft.client.renderer.Tessellator (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import net.minecraft.client.renderer.texture.TextureManager;

/** Drawing hands a batch on: it is counted in the frame's totals, then dropped. */
public class Tessellator {
    private static final Tessellator INSTANCE = new Tessellator();
    /** Vertices and batches drawn since the last resetCounters(). */
    public static int frameVertices, frameDraws;
    /** Distinct ARGB colours of the batches drawn since the last resetCounters(), least recent first, at most 256. */
    public static final LinkedList<Integer> colors = new LinkedList<>();
    private static List<BufferBuilder.Vertex> lastBatch = Collections.emptyList();
    private static int lastMode;
    private static boolean lastDepthTest;
    private final BufferBuilder buffer = new BufferBuilder();

    public static Tessellator func_178181_a() { return INSTANCE; }

    public BufferBuilder func_178180_c() { return buffer; }

    public void func_78381_a() { handOn(buffer); }

    static void handOn(BufferBuilder builder) {
        lastMode = builder.mode;
        lastDepthTest = RenderSystem.depthTest();
        lastBatch = builder.func_178977_d();
        frameVertices += lastBatch.size();
        frameDraws++;
        for (BufferBuilder.Vertex v : lastBatch) {
            colors.remove((Integer) v.color);
            colors.addLast(v.color);
            if (colors.size() > 256) colors.removeFirst();
        }
    }

    /** The vertices of the last batch drawn. */
    public static List<BufferBuilder.Vertex> lastBatch() { return lastBatch; }

    /** The GL mode of the last batch drawn (1 lines, 7 quads...). */
    public static int lastMode() { return lastMode; }

    /** Whether the depth test was on when the last batch was drawn. */
    public static boolean lastDepthTest() { return lastDepthTest; }

    /** The colour of the last vertex drawn, ARGB (0 when nothing was drawn). */
    public static int lastColor() { return colors.isEmpty() ? 0 : colors.getLast(); }

    /** Starts a new frame: clears the totals, the colours and the textures bound. */
    public static void resetCounters() {
        frameVertices = frameDraws = 0;
        colors.clear();
        TextureManager.frameBound.clear();
    }
}
