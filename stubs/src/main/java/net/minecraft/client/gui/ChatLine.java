// Stand-in for net.minecraft.client.gui.ChatLine (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.gui;

import net.minecraft.util.text.ITextComponent;

/**
 * Public fields, not generic, unlike the game's ChatLine<T>.
 */
public class ChatLine {
    public final int updateCounterCreated;
    public final ITextComponent lineString;
    public final int chatLineID;

    public ChatLine(int updateCounterCreated, ITextComponent lineString, int chatLineID) {
        this.updateCounterCreated = updateCounterCreated;
        this.lineString = lineString;
        this.chatLineID = chatLineID;
    }
}
