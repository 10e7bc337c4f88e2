// Stand-in for net.minecraft.client.gui.screen.MultiplayerScreen (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.gui.screen;

import net.minecraft.util.text.StringTextComponent;

/** Shows nothing here; Escape goes back. */
public class MultiplayerScreen extends Screen {
    protected final Screen parentScreen;

    public MultiplayerScreen(Screen parentScreen) {
        super(new StringTextComponent("Play Multiplayer"));
        this.parentScreen = parentScreen;
    }

    @Override
    public void func_231175_as__() {
        field_230706_i_.func_147108_a(parentScreen);
    }
}
