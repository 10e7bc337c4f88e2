// Stand-in for net.minecraft.client.gui.screen.MainMenuScreen (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.text.StringTextComponent;

public class MainMenuScreen extends Screen {
    public MainMenuScreen() {
        super(new StringTextComponent("Title Screen"));
    }

    @Override
    public void func_231160_c_() {
        int y = field_230709_l_ / 4 + 48;
        // The game's title screen also has Realms, language and accessibility buttons.
        addButton(new Button(field_230708_k_ / 2 - 100, y, 200, 20, new StringTextComponent("Singleplayer"),
                b -> field_230706_i_.func_147108_a(new WorldSelectionScreen(this))));
        addButton(new Button(field_230708_k_ / 2 - 100, y + 24, 200, 20, new StringTextComponent("Multiplayer"),
                b -> field_230706_i_.func_147108_a(new MultiplayerScreen(this))));
        addButton(new Button(field_230708_k_ / 2 - 100, y + 72 + 12, 98, 20, new StringTextComponent("Options..."),
                b -> field_230706_i_.func_147108_a(new OptionsScreen(this, field_230706_i_.field_71474_y))));
        addButton(new Button(field_230708_k_ / 2 + 2, y + 72 + 12, 98, 20, new StringTextComponent("Quit Game"),
                b -> field_230706_i_.func_71400_g()));
    }

    @Override
    public boolean func_231178_ax__() {
        return false;
    }

    @Override
    public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
        // A flat fill here; the game draws a panorama and logo.
        func_230446_a_(ms);
        super.func_230430_a_(ms, mouseX, mouseY, partialTicks);
    }
}
