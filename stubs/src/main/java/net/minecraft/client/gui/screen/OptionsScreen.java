// Stand-in for net.minecraft.client.gui.screen.OptionsScreen (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.gui.screen;

import net.minecraft.client.GameSettings;
import net.minecraft.util.text.StringTextComponent;

/** Shows nothing here; Escape goes back. */
public class OptionsScreen extends Screen {
    private final Screen lastScreen;

    public OptionsScreen(Screen lastScreen, GameSettings settings) {
        super(new StringTextComponent("Options"));
        this.lastScreen = lastScreen;
    }

    @Override
    public void func_231175_as__() {
        field_230706_i_.func_147108_a(lastScreen);
    }
}
