// Stand-in for net.minecraft.item.PotionItem (Minecraft 1.16.5 host, not available here).
package net.minecraft.item;

import java.util.*;
import java.util.function.*;
import java.io.*;

public class PotionItem extends Item {
}
