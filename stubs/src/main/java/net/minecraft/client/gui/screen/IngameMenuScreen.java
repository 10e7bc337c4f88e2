// Stand-in for net.minecraft.client.gui.screen.IngameMenuScreen (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.text.StringTextComponent;

/** The pause menu of a multiplayer game: back to the game, options, disconnect. */
public class IngameMenuScreen extends Screen {
    public IngameMenuScreen() {
        super(new StringTextComponent("Game Menu"));
    }

    @Override
    public void func_231160_c_() {
        int top = field_230709_l_ / 4 - 16;
        // The game's pause menu also has advancements, statistics, feedback, bug-report and LAN
        // buttons.
        addButton(new Button(field_230708_k_ / 2 - 102, top + 24, 204, 20, new StringTextComponent("Back to Game"), b -> {
            field_230706_i_.func_147108_a(null);
            field_230706_i_.field_71417_B.func_198034_i();
        }));
        addButton(new Button(field_230708_k_ / 2 - 102, top + 96, 98, 20, new StringTextComponent("Options..."),
                b -> field_230706_i_.func_147108_a(new OptionsScreen(this, field_230706_i_.field_71474_y))));
        addButton(new Button(field_230708_k_ / 2 - 102, top + 120, 204, 20, new StringTextComponent("Disconnect"), b -> {
            b.active = false;
            field_230706_i_.field_71441_e.func_72882_A();
            field_230706_i_.func_213254_o();
            // Always the server list; the game shows the title screen after a single-player world.
            field_230706_i_.func_147108_a(new MultiplayerScreen(new MainMenuScreen()));
        }));
    }

    @Override
    public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
        func_230446_a_(ms);
        field_230706_i_.field_71466_p.func_243246_a(ms, title, (field_230708_k_ - field_230706_i_.field_71466_p.func_238414_a_(title)) / 2.0F, 40, 0xFFFFFF);
        super.func_230430_a_(ms, mouseX, mouseY, partialTicks);
    }
}
