// Stand-in for net.minecraft.client.renderer.vertex.DefaultVertexFormats (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer.vertex;

import java.util.*;
import java.util.function.*;
import java.io.*;

public class DefaultVertexFormats {
    public static VertexFormat field_181705_e;
    public static VertexFormat field_181706_f;
    public static VertexFormat field_181707_g;
    public static VertexFormat field_181709_i;
}
