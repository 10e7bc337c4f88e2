// Stand-in for net.minecraft.item.ItemStack (Minecraft 1.16.5 host, not available here).
package net.minecraft.item;

import net.minecraft.util.IItemProvider;
import net.minecraft.util.text.ITextComponent;
import java.util.*;
import java.util.function.*;
import java.io.*;

public final class ItemStack {
    public int func_190916_E() { return 0; }
    public boolean func_190926_b() { return false; }
    public ITextComponent func_200301_q() { return null; }
    public ItemStack func_77946_l() { return null; }
    public int func_77952_i() { return 0; }
    public int func_77958_k() { return 0; }
    public Item func_77973_b() { return null; }
    public boolean func_77984_f() { return false; }
    public ItemStack(IItemProvider a0) {}
    public ItemStack() {}
}
