// Stand-in for net.minecraft.entity.item.ItemEntity (Minecraft 1.16.5 host, not available here).
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import java.util.*;
import java.util.function.*;
import java.io.*;

public class ItemEntity extends Entity {
    public ItemStack func_92059_d() { return null; }
}
