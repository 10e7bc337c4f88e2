// Stand-in for net.minecraft.client.gui.FontRenderer (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.ITextProperties;

/** The vanilla font, measured with a fixed 6 px advance; drawing records the text instead of rasterising it. */
public class FontRenderer {
    public final int field_78288_b = 9;
    /** Texts drawn since the last reset, and their colours. */
    public int texts;
    public final List<String> strings = new ArrayList<>();
    public final List<Integer> colors = new ArrayList<>();

    /** Called at the start of each frame. */
    public void resetCounters() {
        texts = 0;
        strings.clear();
        colors.clear();
    }

    public int func_78256_a(String text) {
        int w = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7' && i + 1 < text.length()) i++;
            else if (!Character.isLowSurrogate(text.charAt(i))) w += 6;
        }
        return w;
    }

    public int func_238414_a_(ITextProperties text) {
        return func_78256_a(text.getString());
    }

    public int func_238405_a_(MatrixStack ms, String text, float x, float y, int color) {
        return draw(text, x, color, true);
    }

    public int func_238421_b_(MatrixStack ms, String text, float x, float y, int color) {
        return draw(text, x, color, false);
    }

    public int func_243246_a(MatrixStack ms, ITextComponent text, float x, float y, int color) {
        return draw(text.getString(), x, color, true);
    }

    /** Returns the x after the text, as the game does (one more with a shadow). */
    private int draw(String text, float x, int color, boolean shadow) {
        texts++;
        if (strings.size() < 256) {
            strings.add(text);
            colors.add(color);
        }
        return (int) (x + func_78256_a(text)) + (shadow ? 1 : 0);
    }
}
