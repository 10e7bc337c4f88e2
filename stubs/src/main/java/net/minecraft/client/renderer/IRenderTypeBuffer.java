// Stand-in for net.minecraft.client.renderer.IRenderTypeBuffer (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.IVertexBuilder;
import java.util.LinkedHashMap;
import java.util.Map;

public interface IRenderTypeBuffer {
    IVertexBuilder getBuffer(RenderType type);

    /** One BufferBuilder per RenderType; finishing hands each open batch to the Tessellator's counters. */
    class Impl implements IRenderTypeBuffer {
        private final Map<RenderType, BufferBuilder> buffers = new LinkedHashMap<>();

        public IVertexBuilder getBuffer(RenderType type) {
            BufferBuilder builder = buffers.computeIfAbsent(type, t -> new BufferBuilder());
            if (!builder.isBuilding()) builder.func_181668_a(type.drawMode, type.format);
            return builder;
        }

        /** finish */
        public void func_228461_a_() {
            for (BufferBuilder builder : buffers.values()) if (builder.isBuilding()) Tessellator.handOn(builder);
        }
    }
}
