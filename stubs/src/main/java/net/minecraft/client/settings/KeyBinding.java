// Stand-in for net.minecraft.client.settings.KeyBinding (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.settings;

import java.util.*;
import java.util.function.*;
import java.io.*;

public class KeyBinding {
    public boolean func_151468_f() { return false; }
    public boolean func_151470_d() { return false; }
    public void func_225593_a_(boolean a0) { }
}
