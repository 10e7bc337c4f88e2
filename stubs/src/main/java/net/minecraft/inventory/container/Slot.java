// Stand-in for net.minecraft.inventory.container.Slot (Minecraft 1.16.5 host, not available here).
package net.minecraft.inventory.container;

import net.minecraft.inventory.IInventory;
import java.util.*;
import java.util.function.*;
import java.io.*;

public class Slot {
    public int field_75222_d;
    public IInventory field_75224_c;
    public boolean func_75216_d() { return false; }
    public int getSlotIndex() { return 0; }
}
