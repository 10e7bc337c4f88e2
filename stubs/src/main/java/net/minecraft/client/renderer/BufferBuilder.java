// Stand-in for net.minecraft.client.renderer.BufferBuilder (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.IVertexBuilder;
import net.minecraft.client.renderer.vertex.VertexFormat;
import java.util.*;
import java.util.function.*;
import java.io.*;

public class BufferBuilder implements IVertexBuilder {
    public void func_181668_a(int a0, VertexFormat a1) { }
}
