/*
 * Immediate-mode 2D drawing helpers over Minecraft's Tessellator. Each shape goes through begin,
 * which enables blending and picks the vertex format, then through vertex or texturedQuad, then
 * through end, which draws and restores texture and blend state. Rounded shapes share path(): its
 * corner-arc outline is filled as a triangle fan, or paired with an inset copy as a triangle strip
 * for outlines. Circles and glows are built from rounded rects. The stencil and scissor helpers
 * clip the drawing that follows; enableScissor needs a matching disableScissor.
 */
package enough.utils;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.MainWindow;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Matrix4f;

import org.lwjgl.opengl.GL11;

public class RenderUtil {

    /**
     * Each 90° corner is split into 8 segments, giving 9 points per corner, 36 points and 72
     * floats per path.
     */
    private static final int CORNER_SEGMENTS = 8;

    /**
     * Not clamped: factor 0 gives current, 1 gives target, and lerp(10, 20, 0.25) = 12.5.
     */
    public static float lerp(float current, float target, float factor) {
        return current + (target - current) * factor;
    }

    /**
     * Blends each of the four bytes on its own. For 0xFF000000 to 0xFFFFFFFF at t = 0.5, each
     * colour byte is round(127.5) = 128 and alpha stays 255, giving 0xFF808080.
     */
    public static int interpolateColor(int a, int b, float t) {
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int ca = a >> shift & 255, cb = b >> shift & 255;
            result |= (Math.round(ca + (cb - ca) * t) & 255) << shift;
        }
        return result;
    }

    /**
     * Vertices go bottom-left, bottom-right, top-right, top-left, the same order texturedQuad
     * uses.
     */
    public static void drawRect(MatrixStack stack, float x, float y, float width, float height, int color) {
        Matrix4f m = stack.func_227866_c_().func_227870_a_();
        BufferBuilder buffer = begin(GL11.GL_QUADS, false);
        vertex(buffer, m, x, y + height, color);
        vertex(buffer, m, x + width, y + height, color);
        vertex(buffer, m, x + width, y, color);
        vertex(buffer, m, x, y, color);
        end(false);
    }

    public static void drawRoundedRect(MatrixStack stack, float x, float y, float w, float h, float radius, int color) {
        drawGradientRoundedRect(stack, x, y, w, h, radius, color, color);
    }

    // Triangle fan from the centre; each vertex's colour follows its x from startColor to endColor.
    public static void drawGradientRoundedRect(MatrixStack stack, float x, float y, float w, float h, float radius, int startColor, int endColor) {
        Matrix4f m = stack.func_227866_c_().func_227870_a_();
        float[] path = path(x, y, w, h, radius);
        // Smooth shading lets vertex colours blend across triangles for the gradient; it is set
        // back to flat afterwards.
        RenderSystem.shadeModel(GL11.GL_SMOOTH);
        BufferBuilder buffer = begin(GL11.GL_TRIANGLE_FAN, false);
        // The centre vertex gets the mid colour, which matches its x halfway across.
        vertex(buffer, m, x + w / 2, y + h / 2, interpolateColor(startColor, endColor, 0.5f));
        // The loop runs to i == path.length and wraps with the modulo, repeating the first point
        // to close the fan.
        for (int i = 0; i <= path.length; i += 2) {
            float px = path[i % path.length], py = path[(i + 1) % path.length];
            // The w > 0 guard avoids dividing by zero for an empty rect.
            vertex(buffer, m, px, py, interpolateColor(startColor, endColor, w > 0 ? (px - x) / w : 0));
        }
        end(false);
        RenderSystem.shadeModel(GL11.GL_FLAT);
    }

    // A band from the edge inwards by thickness.
    public static void drawRoundedOutline(MatrixStack stack, float x, float y, float w, float h, float radius, float thickness, int color) {
        Matrix4f m = stack.func_227866_c_().func_227870_a_();
        float[] outer = path(x, y, w, h, radius);
        // The inner path is inset by thickness on every side, with the radius reduced to match.
        // path clamps negative sizes and radii to 0.
        float[] inner = path(x + thickness, y + thickness, w - thickness * 2, h - thickness * 2, radius - thickness);
        BufferBuilder buffer = begin(GL11.GL_TRIANGLE_STRIP, false);
        // Both paths have the same point count, so index j pairs each inner point with its outer
        // twin. The wrap repeats the first pair to close the band.
        for (int i = 0; i <= outer.length; i += 2) {
            int j = i % outer.length;
            vertex(buffer, m, inner[j], inner[j + 1], color);
            vertex(buffer, m, outer[j], outer[j + 1], color);
        }
        end(false);
    }

    public static void drawFilledCircle(MatrixStack stack, float cx, float cy, float radius, int color) {
        drawRoundedRect(stack, cx - radius, cy - radius, radius * 2, radius * 2, radius, color);
    }

    // Layers growing outwards, each with a share of the alpha, so the glow thins towards its edge.
    public static void drawGlow(MatrixStack stack, float x, float y, float w, float h, float radius, int color) {
        int layers = 5;
        // The source alpha is split across the layers, for example 250 / 5 = 50 each. Layers
        // overlap near the shape, so alpha builds up there. >>> keeps alpha in 0–255.
        int alpha = (color >>> 24) / layers;
        for (int i = 1; i <= layers; i++) {
            // Each layer grows by radius / 5; radius 10 gives offsets 2, 4, 6, 8, 10.
            float s = radius * i / layers;
            drawRoundedRect(stack, x - s, y - s, w + s * 2, h + s * 2, radius + s, alpha << 24 | color & 0xFFFFFF);
        }
    }

    public static void drawImage(MatrixStack stack, ResourceLocation location, float x, float y, float w, float h, int tint) {
        Minecraft.func_71410_x().func_110434_K().func_110577_a(location);
        texturedQuad(stack.func_227866_c_().func_227870_a_(), x, y, w, h, 0, 0, 1, 1, tint);
    }

    // The rounded rect is drawn into the stencil only; the drawer then passes only where it was drawn.
    public static void drawRoundedTexture(MatrixStack stack, float x, float y, float w, float h, float radius, Runnable draw) {
        GL11.glEnable(GL11.GL_STENCIL_TEST);
        GL11.glStencilMask(0xFF);
        GL11.glClearStencil(0);
        // The whole stencil buffer is cleared to 0 first, so marks from earlier draws don't leak
        // in.
        GL11.glClear(GL11.GL_STENCIL_BUFFER_BIT);
        GL11.glStencilFunc(GL11.GL_ALWAYS, 1, 0xFF);
        GL11.glStencilOp(GL11.GL_KEEP, GL11.GL_KEEP, GL11.GL_REPLACE);
        // Colour writes are off, so the rect only sets stencil 1 and nothing shows on screen.
        GL11.glColorMask(false, false, false, false);
        drawRoundedRect(stack, x, y, w, h, radius, -1);
        GL11.glColorMask(true, true, true, true);
        // From here on, pixels pass only where the rect set 1, and the stencil is left unchanged.
        GL11.glStencilFunc(GL11.GL_EQUAL, 1, 0xFF);
        GL11.glStencilOp(GL11.GL_KEEP, GL11.GL_KEEP, GL11.GL_KEEP);
        draw.run();
        // Only the test is disabled; the stencil values stay until the next clear.
        GL11.glDisable(GL11.GL_STENCIL_TEST);
    }

    // Face (8,8)-(16,16) and hat layer (40,8)-(48,16) of the 64x64 skin.
    public static void drawFace(MatrixStack stack, float x, float y, float w, float h, AbstractClientPlayerEntity player, float alpha) {
        Minecraft.func_71410_x().func_110434_K().func_110577_a(player.func_110306_p());
        Matrix4f m = stack.func_227866_c_().func_227870_a_();
        // Alpha is clamped to 0–1 and put in the top byte with white RGB, so the skin colours are
        // not tinted. For example, 0.5 gives round(127.5) = 128, or 0x80FFFFFF.
        int color = Math.round(Math.max(0, Math.min(1, alpha)) * 255) << 24 | 0xFFFFFF;
        texturedQuad(m, x, y, w, h, 8 / 64f, 8 / 64f, 16 / 64f, 16 / 64f, color);
        // The hat layer is drawn over the face in the same rect and blended on top.
        texturedQuad(m, x, y, w, h, 40 / 64f, 8 / 64f, 48 / 64f, 16 / 64f, color);
    }

    // GUI coordinates (top-left origin) to window pixels; GL's scissor origin is bottom-left.
    public static void enableScissor(float x, float y, float w, float h) {
        MainWindow window = Minecraft.func_71410_x().func_228018_at_();
        double scale = window.func_198100_s();
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        // GL's y is measured from the bottom edge. With scale 2 and a window 720 high, y = 10 and
        // h = 50 give 720 - 60 * 2 = 600.
        GL11.glScissor((int) Math.round(x * scale), (int) Math.round(window.func_198083_n() - (y + h) * scale),
                Math.max(0, (int) Math.round(w * scale)), Math.max(0, (int) Math.round(h * scale)));
    }

    public static void disableScissor() {
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
    }

    // Outline of a rounded rect, counter-clockwise on screen, CORNER_SEGMENTS + 1 points per corner.
    private static float[] path(float x, float y, float w, float h, float radius) {
        w = Math.max(0, w);
        h = Math.max(0, h);
        // The radius is capped at half the shorter side. For example, w = 20, h = 10, radius 14
        // gives r = 5; a negative radius gives 0.
        float r = Math.max(0, Math.min(radius, Math.min(w, h) / 2));
        // Arc centres in order: bottom-left, bottom-right, top-right, top-left, with screen y
        // growing downward.
        float[] cx = {x + r, x + w - r, x + w - r, x + r};
        float[] cy = {y + h - r, y + h - r, y + r, y + r};
        float[] points = new float[4 * (CORNER_SEGMENTS + 1) * 2];
        int n = 0;
        for (int corner = 0; corner < 4; corner++) {
            for (int i = 0; i <= CORNER_SEGMENTS; i++) {
                // Corner 0 sweeps from 180° to 90°, from its left point (x, y + h - r) to its
                // bottom point. Each later corner starts 90° lower, so the points run on around
                // the rect without a gap.
                double angle = Math.toRadians(180 - 90 * corner - 90.0 * i / CORNER_SEGMENTS);
                points[n++] = cx[corner] + (float) Math.cos(angle) * r;
                points[n++] = cy[corner] + (float) Math.sin(angle) * r;
            }
        }
        return points;
    }

    private static void texturedQuad(Matrix4f m, float x, float y, float w, float h, float u0, float v0, float u1, float v1, int color) {
        // Splits the ARGB int into the float channels that the vertex calls take.
        float a = (color >>> 24) / 255f, r = (color >> 16 & 255) / 255f, g = (color >> 8 & 255) / 255f, b = (color & 255) / 255f;
        BufferBuilder buffer = begin(GL11.GL_QUADS, true);
        // v1 is paired with the bottom edge, so the texture is drawn upright in screen space.
        buffer.func_227888_a_(m, x, y + h, 0).func_225583_a_(u0, v1).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(m, x + w, y + h, 0).func_225583_a_(u1, v1).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(m, x + w, y, 0).func_225583_a_(u1, v0).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(m, x, y, 0).func_225583_a_(u0, v0).func_227885_a_(r, g, b, a).func_181675_d();
        end(true);
    }

    /**
     * Blending uses the default blend function. The textured flag must match what the caller
     * writes per vertex: texture coordinates or none.
     */
    private static BufferBuilder begin(int mode, boolean textured) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        if (textured) RenderSystem.enableTexture(); else RenderSystem.disableTexture();
        BufferBuilder buffer = Tessellator.func_178181_a().func_178180_c();
        buffer.func_181668_a(mode, textured ? DefaultVertexFormats.field_181709_i : DefaultVertexFormats.field_181706_f);
        return buffer;
    }

    /**
     * Texturing is switched back on only when begin turned it off, so it is always on after a
     * draw. Blending is always turned off.
     */
    private static void end(boolean textured) {
        Tessellator.func_178181_a().func_78381_a();
        if (!textured) RenderSystem.enableTexture();
        RenderSystem.disableBlend();
    }

    private static void vertex(BufferBuilder buffer, Matrix4f m, float x, float y, int color) {
        // The ARGB int becomes RGBA floats; >>> keeps alpha unsigned.
        buffer.func_227888_a_(m, x, y, 0).func_227885_a_((color >> 16 & 255) / 255f, (color >> 8 & 255) / 255f, (color & 255) / 255f, (color >>> 24) / 255f).func_181675_d();
    }
}
