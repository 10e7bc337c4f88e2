// Stand-in for net.minecraft.client.gui.AbstractGui (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.math.vector.Matrix4f;

public abstract class AbstractGui {
    /** blit: a w x h quad of the bound texture from (u, v) of a texW x texH texture. */
    public static void func_238463_a_(MatrixStack ms, int x, int y, float u, float v, int w, int h, int texW, int texH) {
        innerBlit(ms.func_227866_c_().func_227870_a_(), x, x + w, y, y + h, u / texW, (u + w) / texW, v / texH, (v + h) / texH);
    }

    /** fill: a flat rectangle of an ARGB colour. */
    public static void func_238467_a_(MatrixStack ms, int x1, int y1, int x2, int y2, int color) {
        if (x1 < x2) { int t = x1; x1 = x2; x2 = t; }
        if (y1 < y2) { int t = y1; y1 = y2; y2 = t; }
        float a = (color >> 24 & 255) / 255.0F, r = (color >> 16 & 255) / 255.0F, g = (color >> 8 & 255) / 255.0F, b = (color & 255) / 255.0F;
        Matrix4f m = ms.func_227866_c_().func_227870_a_();
        BufferBuilder buf = Tessellator.func_178181_a().func_178180_c();
        buf.func_181668_a(7, DefaultVertexFormats.field_181706_f);
        buf.func_227888_a_(m, x1, y2, 0).func_227885_a_(r, g, b, a).func_181675_d();
        buf.func_227888_a_(m, x2, y2, 0).func_227885_a_(r, g, b, a).func_181675_d();
        buf.func_227888_a_(m, x2, y1, 0).func_227885_a_(r, g, b, a).func_181675_d();
        buf.func_227888_a_(m, x1, y1, 0).func_227885_a_(r, g, b, a).func_181675_d();
        Tessellator.func_178181_a().func_78381_a();
    }

    /** blit of a whole atlas sprite. */
    public static void func_238470_a_(MatrixStack ms, int x, int y, int blitOffset, int w, int h, TextureAtlasSprite sprite) {
        // Unlike the game, which maps the sprite's own U and V bounds on the atlas and uses
        // blitOffset as depth, this spans the whole bound texture, 0 to 1, at depth 0.
        innerBlit(ms.func_227866_c_().func_227870_a_(), x, x + w, y, y + h, 0, 1, 0, 1);
    }

    private static void innerBlit(Matrix4f m, int x1, int x2, int y1, int y2, float u1, float u2, float v1, float v2) {
        BufferBuilder buf = Tessellator.func_178181_a().func_178180_c();
        buf.func_181668_a(7, DefaultVertexFormats.field_181707_g);
        buf.func_227888_a_(m, x1, y2, 0).func_225583_a_(u1, v2).func_181675_d();
        buf.func_227888_a_(m, x2, y2, 0).func_225583_a_(u2, v2).func_181675_d();
        buf.func_227888_a_(m, x2, y1, 0).func_225583_a_(u2, v1).func_181675_d();
        buf.func_227888_a_(m, x1, y1, 0).func_225583_a_(u1, v1).func_181675_d();
        Tessellator.func_178181_a().func_78381_a();
    }
}
