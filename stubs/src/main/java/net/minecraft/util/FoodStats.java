// Stand-in for net.minecraft.util.FoodStats (Minecraft 1.16.5 host, not available here).
package net.minecraft.util;

import java.util.*;
import java.util.function.*;
import java.io.*;

public class FoodStats {
    public int func_75116_a() { return 0; }
}
