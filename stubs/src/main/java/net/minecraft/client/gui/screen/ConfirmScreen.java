// Stand-in for net.minecraft.client.gui.screen.ConfirmScreen (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.gui.screen;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;
import net.minecraft.util.text.ITextComponent;
import java.util.*;
import java.util.function.*;
import java.io.*;

public class ConfirmScreen extends Screen {
    public ConfirmScreen(BooleanConsumer a0, ITextComponent a1, ITextComponent a2) {}
    public ConfirmScreen() {}
}
