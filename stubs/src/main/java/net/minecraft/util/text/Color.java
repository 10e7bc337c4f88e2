// Stand-in for net.minecraft.util.text.Color (Minecraft 1.16.5 host, not available here).
package net.minecraft.util.text;

public final class Color {
    private final int color;

    private Color(int color) {
        this.color = color;
    }

    public static Color func_240743_a_(int color) {
        return new Color(color);
    }

    /** The RGB value. */
    public int getColor() {
        return color;
    }
}
