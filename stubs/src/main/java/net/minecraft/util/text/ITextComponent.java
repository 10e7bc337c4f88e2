// Stand-in for net.minecraft.util.text.ITextComponent (Minecraft 1.16.5 host, not available here).
package net.minecraft.util.text;

public interface ITextComponent extends ITextProperties {
    IFormattableTextComponent func_230532_e_();
}
