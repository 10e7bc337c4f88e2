// Stand-in for net.minecraft.item.ArmorItem (Minecraft 1.16.5 host, not available here).
package net.minecraft.item;

import net.minecraft.inventory.EquipmentSlotType;
import java.util.*;
import java.util.function.*;
import java.io.*;

public class ArmorItem extends Item {
    public EquipmentSlotType func_185083_B_() { return null; }
}
