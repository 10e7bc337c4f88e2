// Stand-in for net.minecraft.util.text.ITextProperties (Minecraft 1.16.5 host, not available here).
package net.minecraft.util.text;

public interface ITextProperties {
    /** The plain text of this and everything appended to it. */
    String getString();
}
