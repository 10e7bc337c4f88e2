// Stand-in for net.minecraft.client.gui.NewChatGui (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.ChatScreen;
import net.minecraft.client.main.Main;
import net.minecraft.util.text.ITextComponent;

public class NewChatGui extends AbstractGui {
    private final Minecraft mc;
    /** The chat history, newest first. */
    public final List<ChatLine> chatLines = new ArrayList<>();

    public NewChatGui(Minecraft mc) {
        this.mc = mc;
    }

    /** printChatMessage. */
    public void func_146227_a(ITextComponent chatComponent) {
        addMessage(chatComponent, 0);
    }

    /** printChatMessageWithOptionalDeletion: a line with a nonzero id replaces the lines with that id. */
    public void addMessage(ITextComponent chatComponent, int chatLineId) {
        addMessage(chatComponent, chatLineId, mc.field_71456_v.getTicks(), false);
        Main.print("[CHAT] " + chatComponent.getString().replace("\r", "\\r").replace("\n", "\\n"));
    }

    public void addMessage(ITextComponent chatComponent, int chatLineId, int updateCounter, boolean displayOnly) {
        if (chatLineId != 0) removeById(chatLineId);
        chatLines.add(0, new ChatLine(updateCounter, chatComponent, chatLineId));
        while (chatLines.size() > 100) chatLines.remove(chatLines.size() - 1);
    }

    /** deleteChatLine. */
    public void removeById(int id) {
        chatLines.removeIf(line -> line.chatLineID == id);
    }

    /** Draws the last 10 lines younger than 10 s, or the last 20 while chat is open, upwards from above the hotbar. */
    public void render(MatrixStack ms, int updateCounter) {
        boolean open = mc.field_71462_r instanceof ChatScreen;
        int bottom = mc.func_228018_at_().func_198087_p() - 40;
        for (int i = 0, shown = 0; i < chatLines.size() && shown < (open ? 20 : 10); i++) {
            ChatLine line = chatLines.get(i);
            if (!open && updateCounter - line.updateCounterCreated >= 200) continue;
            int y = bottom - shown++ * 9;
            func_238467_a_(ms, 0, y - 9, 320, y, 0x80000000);
            mc.field_71466_p.func_243246_a(ms, line.lineString, 2, y - 8, 0xFFFFFF);
        }
    }
}
