// Stand-in for net.minecraft.item.Item (Minecraft 1.16.5 host, not available here).
package net.minecraft.item;

import net.minecraft.util.IItemProvider;
import java.util.*;
import java.util.function.*;
import java.io.*;

public class Item implements IItemProvider {
    public static int func_150891_b(Item a0) { return 0; }
}
