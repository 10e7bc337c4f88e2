// Stand-in for net.minecraft.client.renderer.Tessellator (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer;

import java.util.*;
import java.util.function.*;
import java.io.*;

public class Tessellator {
    public BufferBuilder func_178180_c() { return null; }
    public static Tessellator func_178181_a() { return null; }
    public void func_78381_a() { }
}
