// Stand-in for net.minecraft.client.gui.widget.Widget (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.gui.widget;

import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.IGuiEventListener;
import net.minecraft.client.gui.IRenderable;
import net.minecraft.util.text.ITextComponent;
import java.util.*;
import java.util.function.*;
import java.io.*;

public abstract class Widget extends AbstractGui implements IRenderable, IGuiEventListener {
    public ITextComponent func_230458_i_() { return null; }
}
