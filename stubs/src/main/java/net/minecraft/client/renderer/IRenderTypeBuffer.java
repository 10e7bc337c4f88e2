// Stand-in for net.minecraft.client.renderer.IRenderTypeBuffer (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.IVertexBuilder;
import java.util.*;
import java.util.function.*;
import java.io.*;

public interface IRenderTypeBuffer {
    default IVertexBuilder getBuffer(RenderType a0) { return null; }
}
