/*
 * Drives four rendering behaviours through the running host and reads back what the recording
 * renderer kept. These are TNT label colours, a jump circle's alpha and size over time, the block
 * overlay in place of the vanilla outline, and the font atlas's texture coordinates. Counters and
 * helpers come from VisualsTest's static members, and VisualsTest.enter runs once before all
 * tests.
 */
package enough;

import com.mojang.blaze3d.matrix.MatrixStack;
import enough.module.BlockOverlay;
import enough.module.JumpCircles;
import enough.module.TntTimer;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.item.TNTEntity;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.awt.Color;
import java.util.List;

import static enough.VisualsTest.*;
import static org.junit.jupiter.api.Assertions.*;

/** Jobs 21, 28 and 32 and the font atlas, whose slips were mended: each as the started mod runs it. */
class SlipsTest extends HostTest {
    @BeforeAll
    static void enter() {
        VisualsTest.enter();
    }

    /**
     * Returns the colours recorded on mc().field_71466_p during one fresh frame.
     */
    static List<Integer> labels() {
        run("frame");
        return mc().field_71466_p.colors;
    }

    @Test
    void tntLabelColourFollowsTheFuse() throws Exception {
        toggle(module(TntTimer.class));
        ((TNTEntity) mc().field_71441_e.func_73045_a(spawn("tnt 3 64 3"))).func_184534_a(70); // 3.5 s
        ((TNTEntity) mc().field_71441_e.func_73045_a(spawn("tnt -3 64 3"))).func_184534_a(22); // 1.1 s
        List<Integer> colors = labels();
        // In the first frame the 3.5 s fuse is green and the 1.1 s one yellow, with no red yet.
        assertTrue(colors.contains(Color.GREEN.getRGB()) && colors.contains(Color.YELLOW.getRGB()) && !colors.contains(Color.RED.getRGB()), "" + colors);
        Thread.sleep(200);
        colors = labels();
        // Only 200 ms of wall time passed and no tick ran, yet the shorter fuse's label has turned
        // red.
        assertTrue(colors.contains(Color.GREEN.getRGB()) && colors.contains(Color.RED.getRGB()) && !colors.contains(Color.YELLOW.getRGB()), "" + colors);
        toggle(module(TntTimer.class));
        colors = labels();
        // With TntTimer off, neither fuse colour appears.
        assertFalse(colors.contains(Color.GREEN.getRGB()) || colors.contains(Color.RED.getRGB()), "" + colors);
    }

    @Test
    void jumpCircleGrowsAndFadesInItsColour() throws Exception {
        JumpCircles jc = module(JumpCircles.class);
        set(jc, "Палитра", "Custom");
        set(jc, "Цвет", 0x80789ABC);
        set(jc, "Время жизни", 1.0);
        toggle(jc);
        run("jump");
        int young = alpha(0x789ABC);
        double small = width();
        Thread.sleep(500);
        int old = alpha(0x789ABC);
        assertTrue(young > 100 && young <= 128 && old < 70 && old > 10, young + " " + old); // "Цвет"'s alpha 0.5, fading
        assertTrue(width() > small + 1, "growing");
        // The 500 ms and 550 ms sleeps add up to more than the 1.0 s lifetime, so the next frame
        // draws nothing.
        Thread.sleep(550);
        run("frame");
        assertEquals(0, draws);
        toggle(jc);
        run("jump");
        assertFalse(drew(0x789ABC));
    }

    /** The widest span of the last batch drawn. */
    static double width() {
        double w = 0;
        // Compares every vertex pair, quadratic in the batch size; the nested hypot gives the 3-D
        // length, so (0,0,0) to (3,0,4) is 5, and an empty batch yields 0.
        for (BufferBuilder.Vertex a : last) for (BufferBuilder.Vertex b : last) w = Math.max(w, Math.hypot(a.x - b.x, Math.hypot(a.y - b.y, a.z - b.z)));
        return w;
    }

    /** Draws a frame; whether the game's own outline (black lines at 0.4 alpha) was in it. */
    static boolean vanillaOutline() {
        run("frame");
        return colors.contains(0x66000000);
    }

    @Test
    void blockOverlayReplacesTheOutlineAndKeepsTheDepthTest() {
        BlockOverlay overlay = module(BlockOverlay.class);
        run("look 0 90");
        assertTrue(vanillaOutline());
        toggle(overlay);
        assertFalse(vanillaOutline());
        assertEquals(2, draws); // fill and outline of the one box
        assertEquals(48, vertices);
        // The overlay keeps the depth test on until its see-through option is set.
        assertTrue(depthTest);
        set(overlay, "Сквозь стены", true);
        run("frame");
        assertFalse(depthTest);
        set(overlay, "Сквозь стены", false);
        toggle(overlay);
        assertTrue(vanillaOutline());
        assertEquals(0, draws);
        // Restores the view so later tests start from the same angle.
        run("look 0 0");
    }

    @Test
    void everyGlyphOfTheAtlasLiesInsideIt() {
        StringBuilder all = new StringBuilder();
        // Characters 32 to 1103 cover printable ASCII and the Cyrillic block up to я (U+044F).
        for (char c = 32; c < 1104; c++) all.append(c);
        for (boolean bold : new boolean[] {false, true}) {
            if (bold) Enough.instance.fontManager.drawBoldString(new MatrixStack(), all.toString(), 0, 0, -1);
            else Enough.instance.fontManager.drawString(new MatrixStack(), all.toString(), 0, 0, -1);
            List<BufferBuilder.Vertex> glyphs = Tessellator.lastBatch();
            // More than 2400 vertices means more than 600 four-vertex glyph quads.
            assertTrue(glyphs.size() > 4 * 600);
            for (BufferBuilder.Vertex v : glyphs) assertTrue(v.u >= 0 && v.u <= 1 && v.v >= 0 && v.v <= 1, v.toString());
        }
        Enough.instance.fontManager.drawString(new MatrixStack(), "Привет", 0, 0, -1);
        // Six letters at four vertices each give 24.
        assertEquals(24, Tessellator.lastBatch().size()); // every Cyrillic letter has its glyph
    }
}
