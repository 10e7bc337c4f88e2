// Stand-in for net.minecraft.client.MouseHelper (Minecraft 1.16.5 host, not available here).
package net.minecraft.client;

import java.util.*;
import java.util.function.*;
import java.io.*;

public class MouseHelper {
    public double field_198048_m;
    public double field_198049_n;
    public double func_198024_e() { return 0d; }
    public double func_198026_f() { return 0d; }
    public void func_198034_i() { }
    public void turnPlayer() { }
}
