// Stand-in for net.minecraft.client.gui.screen.ChatScreen (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.util.text.StringTextComponent;

/** The chat input line: typed characters, Backspace, Enter sends, Escape closes. */
public class ChatScreen extends Screen {
    /** The text in the input field. */
    public String input;

    public ChatScreen(String defaultText) {
        super(new StringTextComponent(""));
        this.input = defaultText;
    }

    @Override
    public boolean func_231042_a_(char codePoint, int modifiers) {
        if (codePoint < ' ' || codePoint == 127 || codePoint == '\u00a7' || input.length() >= 256) return false;
        input += codePoint;
        return true;
    }

    @Override
    public boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
        if (super.func_231046_a_(keyCode, scanCode, modifiers)) return true;
        if (keyCode == 257 || keyCode == 335) {
            String s = input.trim();
            if (!s.isEmpty()) field_230706_i_.sendChatMessage(s);
            field_230706_i_.func_147108_a(null);
            return true;
        }
        // Backspace only drops the last character, as there is no cursor; the game's chat edits at
        // a cursor and recalls sent messages with Up and Down.
        if (keyCode == 259 && !input.isEmpty()) {
            input = input.substring(0, input.length() - 1);
            return true;
        }
        return false;
    }

    @Override
    public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
        func_238467_a_(ms, 2, field_230709_l_ - 14, field_230708_k_ - 2, field_230709_l_ - 2, 0x80000000);
        field_230706_i_.field_71466_p.func_238405_a_(ms, input, 4, field_230709_l_ - 12, 0xE0E0E0);
        super.func_230430_a_(ms, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean func_231177_au__() {
        return false;
    }
}
