// Stand-in for net.minecraft.util.text.IFormattableTextComponent (Minecraft 1.16.5 host, not available here).
package net.minecraft.util.text;

public interface IFormattableTextComponent extends ITextComponent {
    IFormattableTextComponent func_230529_a_(ITextComponent sibling);
    IFormattableTextComponent func_230530_a_(Style style);
    Style getStyle();

    default IFormattableTextComponent func_240699_a_(TextFormatting format) {
        return func_230530_a_(getStyle().applyFormatting(format));
    }
}
