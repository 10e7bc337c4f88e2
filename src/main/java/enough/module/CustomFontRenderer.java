/*
 * Renders text from two glyph atlases, regular and bold, built once in the constructor by drawing
 * each displayable character with Java2D into an image and uploading it as a texture. Each atlas
 * maps a character to its texture rectangle and pixel advance. The draw methods look up glyphs and
 * emit one textured quad per character in atlas-pixel units, then convert back to screen units
 * with a fixed 0.25 scale. Width and height queries use the same glyph tables and scale, so
 * centring matches what gets drawn, and characters without a glyph are skipped in both.
 */
package enough.module;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.NativeImage;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Matrix4f;

import org.lwjgl.opengl.GL11;

public class CustomFontRenderer {
    private final ResourceLocation regularTexture;
    private final ResourceLocation boldTexture;
    private final Map<Character, Glyph> regularGlyphs = new HashMap<>();
    private final Map<Character, Glyph> boldGlyphs = new HashMap<>();
    /**
     * Set only by the first atlas built, the regular one, so getHeight reports the regular font's
     * height even for bold text.
     */
    private int lineHeight;

    /**
     * Glyphs are rasterised at 40pt, so each atlas pixel becomes a quarter unit on screen, which
     * gives text of about 10pt.
     */
    private final float scale = 0.25F;

    public CustomFontRenderer() {
        Font fontRegular = loadFont("font.ttf", 40.0F);
        this.regularTexture = createAtlas(fontRegular, regularGlyphs, 1024);

        Font fontBold = loadFont("bold.ttf", 40.0F);
        // If the bold font came back as Arial while the regular one did not, the bold style of the
        // regular font is derived instead, so both styles share a face.
        if (fontBold.getFontName().equals("Arial") && !fontRegular.getFontName().equals("Arial")) {
            fontBold = fontRegular.deriveFont(Font.BOLD, 40.0F);
        }

        this.boldTexture = createAtlas(fontBold, boldGlyphs, 1024);
    }

    /**
     * Falls back to plain Arial both when the resource is absent and when parsing fails. The
     * fallback truncates the size to an int.
     */
    private Font loadFont(String fileName, float size) {
        try (InputStream stream = getClass().getResourceAsStream("/assets/enough/font/" + fileName)) {
            if (stream == null) return new Font("Arial", Font.PLAIN, (int)size);
            return Font.createFont(Font.TRUETYPE_FONT, stream).deriveFont(size);
        } catch (Exception e) {
            return new Font("Arial", Font.PLAIN, (int)size);
        }
    }

    private ResourceLocation createAtlas(Font font, Map<Character, Glyph> glyphs, int size) {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2d = (Graphics2D) image.getGraphics();
        g2d.setFont(font);
        g2d.setColor(new Color(255, 255, 255, 0));
        g2d.fillRect(0, 0, size, size);
        g2d.setColor(Color.WHITE);
        g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);

        FontMetrics fm = g2d.getFontMetrics();
        if (this.lineHeight == 0) {
            this.lineHeight = fm.getHeight();
        }

        int x = 1;
        // y is the baseline that drawString expects, so each glyph's top edge is y minus the
        // ascent. Rows step by the line height plus 2 pixels.
        int y = fm.getAscent();

        // Lay out every displayable char from space up to the Cyrillic block, row by row
        for (int i = 32; i < 1104; i++) {
            char ch = (char) i;
            if (font.canDisplay(ch)) {
                int width = fm.charWidth(ch);
                // Wraps to a new row when the glyph would reach the right edge. Restarting x at 1
                // leaves a one-pixel left margin.
                if (x + width >= size) {
                    x = 1;
                    y += fm.getHeight() + 2;
                }
                g2d.drawString(String.valueOf(ch), x, y);
                Glyph glyph = new Glyph();
                // UVs are fractions of the atlas side: a glyph at x=101 in a 1024 atlas gets u ≈
                // 0.0986. The quad width comes from the character advance, not its ink bounds.
                glyph.u = (float) x / size;
                glyph.v = (float) (y - fm.getAscent()) / size;
                glyph.advance = width;
                glyph.height = fm.getHeight();
                glyph.uSize = (float) width / size;
                glyph.vSize = (float) fm.getHeight() / size;
                glyphs.put(ch, glyph);
                x += width + 5;
            }
        }
        // Rows that run past the bottom are laid out again in an atlas twice as large.
        if (y - fm.getAscent() + fm.getHeight() > size) return createAtlas(font, glyphs, size * 2);
        // Reached only once the last row fits. Otherwise the size keeps doubling (1024, then 2048,
        // and so on), refilling the same glyph map.
        return uploadTexture(image);
    }

    private ResourceLocation uploadTexture(BufferedImage image) {
        NativeImage nativeImage = new NativeImage(NativeImage.PixelFormat.RGBA, image.getWidth(), image.getHeight(), false);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                int pixel = image.getRGB(x, y);
                nativeImage.func_195700_a(x, y, pixel);
            }
        }
        DynamicTexture dynamicTexture = new DynamicTexture(nativeImage);
        ResourceLocation location = Minecraft.func_71410_x().func_110434_K().func_110578_a("enough_font_" + System.currentTimeMillis(), dynamicTexture);

        dynamicTexture.func_229148_d_();

        // glTexParameteri acts on the currently bound 2D texture. Linear filtering on both min and
        // mag smooths the quarter-scale sampling.
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);

        return location;
    }


    public float drawString(MatrixStack matrixStack, String text, float x, float y, int color) {
        return this.renderText(matrixStack, text, x, y, color, false);
    }

    public void drawCenteredString(MatrixStack matrixStack, String text, float x, float y, int color) {
        drawString(matrixStack, text, x - getStringWidth(text) / 2f, y, color);
    }

    public float drawBoldString(MatrixStack matrixStack, String text, float x, float y, int color) {
        return this.renderText(matrixStack, text, x, y, color, true);
    }

    public float drawShadowedString(MatrixStack matrixStack, String text, float x, float y, int color) {
        // Keeps the alpha byte and divides each colour channel by four. Masking with 0xfcfcfc
        // first clears each channel's two low bits, so the shift cannot carry bits into the next
        // channel: 0xFFFFFFFF gives 0xFF3F3F3F.
        int shadowColor = color & 0xFF000000 | (color & 0xfcfcfc) >> 2;
        float shadowOffset = 0.5f;
        // The shadow is drawn first so the main text covers it. The returned width comes from the
        // main pass, without the half-unit offset.
        renderText(matrixStack, text, x + shadowOffset, y + shadowOffset, shadowColor, false);
        return renderText(matrixStack, text, x, y, color, false);
    }

    public float drawBoldShadowedString(MatrixStack matrixStack, String text, float x, float y, int color) {
        int shadowColor = color & 0xFF000000 | (color & 0xfcfcfc) >> 2;
        float shadowOffset = 0.5f;
        renderText(matrixStack, text, x + shadowOffset, y + shadowOffset, shadowColor, true);
        return renderText(matrixStack, text, x, y, color, true);
    }

    public void drawCenteredShadowedString(MatrixStack matrixStack, String text, float x, float y, int color) {
        drawShadowedString(matrixStack, text, x - getStringWidth(text) / 2f, y, color);
    }

    public void drawCenteredBoldString(MatrixStack matrixStack, String text, float x, float y, int color) {
        drawBoldString(matrixStack, text, x - getStringWidth(text, true) / 2f, y, color);
    }


    private float renderText(MatrixStack matrixStack, String text, float x, float y, int color, boolean bold) {
        Map<Character, Glyph> charMap = bold ? boldGlyphs : regularGlyphs;
        ResourceLocation tex = bold ? boldTexture : regularTexture;

        matrixStack.func_227860_a_();
        matrixStack.func_227862_a_(scale, scale, 1.0F);

        // Positions are converted into atlas-pixel units so they combine directly with glyph
        // sizes; for example, x=10 becomes 40.
        x /= scale;
        y /= scale;

        float startX = x;

        // Unpacked as ARGB, so a colour such as 0xFFFFFF, whose alpha byte is zero, draws fully
        // transparent text.
        float a = (color >> 24 & 255) / 255.0f;
        float r = (color >> 16 & 255) / 255.0f;
        float g = (color >> 8 & 255) / 255.0f;
        float b = (color & 255) / 255.0f;

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.enableTexture();

        Minecraft.func_71410_x().func_110434_K().func_110577_a(tex);

        Matrix4f matrix4f = matrixStack.func_227866_c_().func_227870_a_();

        Tessellator t = Tessellator.func_178181_a();
        BufferBuilder buffer = t.func_178180_c();
        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181709_i);

        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            Glyph glyph = charMap.get(c);
            if (glyph != null) {
                // Corners go bottom-left, bottom-right, top-right, top-left, each paired with the
                // matching atlas corner. y grows downward, so y plus height is the bottom edge.
                buffer.func_227888_a_(matrix4f, x, y + glyph.height, 0).func_225583_a_(glyph.u, glyph.v + glyph.vSize).func_227885_a_(r, g, b, a).func_181675_d();
                buffer.func_227888_a_(matrix4f, x + glyph.advance, y + glyph.height, 0).func_225583_a_(glyph.u + glyph.uSize, glyph.v + glyph.vSize).func_227885_a_(r, g, b, a).func_181675_d();
                buffer.func_227888_a_(matrix4f, x + glyph.advance, y, 0).func_225583_a_(glyph.u + glyph.uSize, glyph.v).func_227885_a_(r, g, b, a).func_181675_d();
                buffer.func_227888_a_(matrix4f, x, y, 0).func_225583_a_(glyph.u, glyph.v).func_227885_a_(r, g, b, a).func_181675_d();
                // Characters without a glyph add no advance, so they vanish without leaving a gap.
                x += glyph.advance;
            }
        }

        t.func_78381_a();

        matrixStack.func_227865_b_();

        return (x - startX) * scale;
    }

    public int getStringWidth(String text) {
        return getStringWidth(text, false);
    }

    /**
     * Sums advances in atlas pixels, then scales once and truncates: advances 22, 22 and 21 total
     * 65, and 65 × 0.25 = 16.25 gives 16.
     */
    public int getStringWidth(String text, boolean bold) {
        int w = 0;
        Map<Character, Glyph> charMap = bold ? boldGlyphs : regularGlyphs;
        for (char c : text.toCharArray()) {
            Glyph glyph = charMap.get(c);
            if (glyph != null) {
                w += glyph.advance;
            }
        }
        return (int)(w * scale);
    }

    public int getHeight() {
        return (int)(lineHeight * scale);
    }

    /**
     * u, v, uSize and vSize are 0..1 fractions of the atlas side, while advance and height are in
     * atlas pixels.
     */
    static class Glyph {
        float u, v, uSize, vSize;
        int advance, height;

        private Glyph() {}
    }
}
