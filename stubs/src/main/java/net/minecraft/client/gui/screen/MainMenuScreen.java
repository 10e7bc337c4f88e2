// Stand-in for net.minecraft.client.gui.screen.MainMenuScreen (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.gui.screen;

import java.util.*;
import java.util.function.*;
import java.io.*;

public class MainMenuScreen extends Screen {
    public MainMenuScreen() {}
}
