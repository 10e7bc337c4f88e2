// Stand-in for net.minecraft.client.gui.screen.Screen (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FocusableGui;
import net.minecraft.client.gui.IRenderable;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.util.text.ITextComponent;
import java.util.*;
import java.util.function.*;
import java.io.*;

public abstract class Screen extends FocusableGui implements IRenderable {
    public Minecraft field_230706_i_;
    public int field_230708_k_;
    public int field_230709_l_;
    public List<Widget> field_230710_m_;
    public void func_230430_a_(MatrixStack a0, int a1, int a2, float a3) { }
    public void func_230446_a_(MatrixStack a0) { }
    public boolean func_231046_a_(int a0, int a1, int a2) { return false; }
    public void func_231160_c_() { }
    public void func_231164_f_() { }
    public void func_231175_as__() { }
    public boolean func_231177_au__() { return false; }
    public Screen(ITextComponent a0) {}
    public Screen() {}
}
