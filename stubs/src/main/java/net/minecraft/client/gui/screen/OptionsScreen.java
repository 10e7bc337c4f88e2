// Stand-in for net.minecraft.client.gui.screen.OptionsScreen (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.gui.screen;

import net.minecraft.client.GameSettings;
import java.util.*;
import java.util.function.*;
import java.io.*;

public class OptionsScreen extends Screen {
    public OptionsScreen(Screen a0, GameSettings a1) {}
    public OptionsScreen() {}
}
