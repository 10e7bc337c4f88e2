// Stand-in for net.minecraft.util.Util (Minecraft 1.16.5 host, not available here).
package net.minecraft.util;

import java.util.*;
import java.util.function.*;
import java.io.*;

public class Util {
    public static OS func_110647_a() { return null; }
    public static enum OS {
        ;
        public void func_195640_a(String a0) { }
    }
}
