// Stand-in for net.minecraft.util.text.StringTextComponent (Minecraft 1.16.5 host, not available here).
package net.minecraft.util.text;

public class StringTextComponent extends TextComponent {
    private final String text;

    public StringTextComponent(String text) {
        this.text = text;
    }

    @Override
    public String getUnformattedComponentText() {
        return text;
    }

    @Override
    public TextComponent copyRaw() {
        return new StringTextComponent(text);
    }
}
