// Stand-in for net.minecraft.util.text.TextFormatting (Minecraft 1.16.5 host, not available here).
package net.minecraft.util.text;

public enum TextFormatting {
    AQUA('b', 0x55FFFF), GOLD('6', 0xFFAA00), GRAY('7', 0xAAAAAA), GREEN('a', 0x55FF55), RED('c', 0xFF5555),
    RESET('r', null), WHITE('f', 0xFFFFFF), YELLOW('e', 0xFFFF55);

    private final char code;
    /** RGB of a colour code, null for the others. */
    public final Integer color;

    TextFormatting(char code, Integer color) {
        this.code = code;
        this.color = color;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
