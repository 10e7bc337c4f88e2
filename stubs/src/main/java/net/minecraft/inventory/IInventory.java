// Stand-in for net.minecraft.inventory.IInventory (Minecraft 1.16.5 host, not available here).
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;
import java.util.*;
import java.util.function.*;
import java.io.*;

public interface IInventory {
    default ItemStack func_70301_a(int a0) { return null; }
}
