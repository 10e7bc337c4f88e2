// Stand-in for net.minecraft.util.text.Style (Minecraft 1.16.5 host, not available here).
package net.minecraft.util.text;

public class Style {
    public static final Style field_240709_b_ = new Style(null);
    private final Color color;

    private Style(Color color) {
        this.color = color;
    }

    public Color getColor() {
        return color;
    }

    public Style func_240718_a_(Color color) {
        return new Style(color);
    }

    /** A colour code sets the colour; RESET clears the style. */
    public Style applyFormatting(TextFormatting format) {
        if (format == TextFormatting.RESET) return field_240709_b_;
        return format.color == null ? this : new Style(Color.func_240743_a_(format.color));
    }
}
