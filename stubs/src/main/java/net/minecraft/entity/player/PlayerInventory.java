// Stand-in for net.minecraft.entity.player.PlayerInventory (Minecraft 1.16.5 host, not available here).
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.ListNBT;
import net.minecraft.util.NonNullList;
import java.util.*;
import java.util.function.*;
import java.io.*;

public class PlayerInventory implements IInventory {
    public NonNullList<ItemStack> field_70460_b;
    public int field_70461_c;
    public NonNullList<ItemStack> field_70462_a;
    public ListNBT func_70442_a(ListNBT a0) { return null; }
    public void func_70443_b(ListNBT a0) { }
}
