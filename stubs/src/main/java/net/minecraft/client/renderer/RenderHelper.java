// Stand-in for net.minecraft.client.renderer.RenderHelper (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer;

import java.util.*;
import java.util.function.*;
import java.io.*;

public class RenderHelper {
    public static void func_227780_a_() { }
    public static void func_74518_a() { }
}
