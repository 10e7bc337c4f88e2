// Stand-in for net.minecraft.util.text.TextComponent (Minecraft 1.16.5 host, not available here).
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.List;

public abstract class TextComponent implements IFormattableTextComponent {
    protected final List<ITextComponent> siblings = new ArrayList<>();
    private Style style = Style.field_240709_b_;

    /** This component's own text, without its siblings. */
    public abstract String getUnformattedComponentText();

    /** A copy of this component without its siblings. */
    public abstract TextComponent copyRaw();

    @Override
    public Style getStyle() {
        return style;
    }

    @Override
    public IFormattableTextComponent func_230529_a_(ITextComponent sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public IFormattableTextComponent func_230530_a_(Style style) {
        this.style = style;
        return this;
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(getUnformattedComponentText());
        for (ITextComponent s : siblings) sb.append(s.getString());
        return sb.toString();
    }

    @Override
    public IFormattableTextComponent func_230532_e_() {
        TextComponent copy = copyRaw();
        copy.style = style;
        for (ITextComponent s : siblings) copy.siblings.add(s.func_230532_e_());
        return copy;
    }

    /**
     * The game's toString shows the style and siblings; here it gives the plain text.
     */
    @Override
    public String toString() {
        return getString();
    }
}
