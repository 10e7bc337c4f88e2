// Stand-in for net.minecraft.client.gui.screen.MultiplayerScreen (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.text.StringTextComponent;

/** Lists nothing here (no saves, no servers); its button and Escape go back. */
public class MultiplayerScreen extends Screen {
    protected final Screen parentScreen;

    public MultiplayerScreen(Screen parentScreen) {
        super(new StringTextComponent("Play Multiplayer"));
        this.parentScreen = parentScreen;
    }

    @Override
    public void func_231160_c_() {
        addButton(new Button(field_230708_k_ / 2 + 4, field_230709_l_ - 28, 150, 20, new StringTextComponent("Cancel"), b -> func_231175_as__()));
    }

    @Override
    public void func_231175_as__() {
        field_230706_i_.func_147108_a(parentScreen);
    }

    @Override
    public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
        func_230446_a_(ms);
        field_230706_i_.field_71466_p.func_243246_a(ms, title, (field_230708_k_ - field_230706_i_.field_71466_p.func_238414_a_(title)) / 2.0F, 20, 0xFFFFFF);
        super.func_230430_a_(ms, mouseX, mouseY, partialTicks);
    }
}
