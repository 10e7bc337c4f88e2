// Stand-in for net.minecraft.item.SwordItem (Minecraft 1.16.5 host, not available here).
package net.minecraft.item;

import java.util.*;
import java.util.function.*;
import java.io.*;

public class SwordItem extends TieredItem {
}
