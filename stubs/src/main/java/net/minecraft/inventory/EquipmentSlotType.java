// Stand-in for net.minecraft.inventory.EquipmentSlotType (Minecraft 1.16.5 host, not available here).
package net.minecraft.inventory;

import java.util.*;
import java.util.function.*;
import java.io.*;

public enum EquipmentSlotType {
    CHEST;
}
