// Stand-in for net.minecraft.client.gui.NewChatGui (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.gui;

import net.minecraft.util.text.ITextComponent;
import java.util.*;
import java.util.function.*;
import java.io.*;

public class NewChatGui extends AbstractGui {
    public void addMessage(ITextComponent a0, int a1) { }
    public void addMessage(ITextComponent a0, int a1, int a2, boolean a3) { }
    public void func_146227_a(ITextComponent a0) { }
    public void removeById(int a0) { }
}
