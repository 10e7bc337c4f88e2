// Stand-in for net.minecraft.client.resources.I18n (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.resources;

import java.util.*;
import java.util.function.*;
import java.io.*;

public class I18n {
    public static String func_135052_a(String a0, Object[] a1) { return null; }
}
