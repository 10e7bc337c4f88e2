// Stand-in for net.minecraft.client.gui.FontRenderer (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.ITextProperties;
import java.util.*;
import java.util.function.*;
import java.io.*;

public class FontRenderer {
    public int field_78288_b;
    public int func_238405_a_(MatrixStack a0, String a1, float a2, float a3, int a4) { return 0; }
    public int func_238414_a_(ITextProperties a0) { return 0; }
    public int func_238421_b_(MatrixStack a0, String a1, float a2, float a3, int a4) { return 0; }
    public int func_243246_a(MatrixStack a0, ITextComponent a1, float a2, float a3, int a4) { return 0; }
    public int func_78256_a(String a0) { return 0; }
}
