// Stand-in for net.minecraft.client.gui.screen.MultiplayerScreen (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.gui.screen;

import java.util.*;
import java.util.function.*;
import java.io.*;

public class MultiplayerScreen extends Screen {
    public MultiplayerScreen(Screen a0) {}
    public MultiplayerScreen() {}
}
