// Stand-in for net.minecraft.client.MainWindow (Minecraft 1.16.5 host, not available here).
package net.minecraft.client;

import java.util.*;
import java.util.function.*;
import java.io.*;

public class MainWindow {
    public int func_198083_n() { return 0; }
    public int func_198087_p() { return 0; }
    public long func_198092_i() { return 0L; }
    public double func_198100_s() { return 0d; }
    public int func_198105_m() { return 0; }
    public int func_198107_o() { return 0; }
    public void func_216529_a(InputStream a0, InputStream a1) { }
    public void func_230148_b_(String a0) { }
}
