// Stand-in for net.minecraft.client.gui.screen.OptionsScreen (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.GameSettings;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.text.StringTextComponent;

/** Only "Done" here; its button and Escape go back. */
public class OptionsScreen extends Screen {
    private final Screen lastScreen;

    public OptionsScreen(Screen lastScreen, GameSettings settings) {
        super(new StringTextComponent("Options"));
        this.lastScreen = lastScreen;
    }

    @Override
    public void func_231160_c_() {
        addButton(new Button(field_230708_k_ / 2 - 100, field_230709_l_ / 6 + 168, 200, 20, new StringTextComponent("Done"), b -> func_231175_as__()));
    }

    @Override
    public void func_231175_as__() {
        field_230706_i_.func_147108_a(lastScreen);
    }

    @Override
    public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
        func_230446_a_(ms);
        field_230706_i_.field_71466_p.func_243246_a(ms, title, (field_230708_k_ - field_230706_i_.field_71466_p.func_238414_a_(title)) / 2.0F, 15, 0xFFFFFF);
        super.func_230430_a_(ms, mouseX, mouseY, partialTicks);
    }
}
