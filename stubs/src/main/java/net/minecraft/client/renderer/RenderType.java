// Stand-in for net.minecraft.client.renderer.RenderType (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.util.ResourceLocation;

public abstract class RenderType extends RenderState {
    private static final Map<ResourceLocation, RenderType> ENTITY_TRANSLUCENT = new HashMap<>();
    final VertexFormat format;
    final int drawMode;
    public final ResourceLocation texture;

    private RenderType(String name, VertexFormat format, int drawMode, ResourceLocation texture) {
        super(name + "[" + texture + "]");
        this.format = format;
        this.drawMode = drawMode;
        this.texture = texture;
    }

    /** getEntityTranslucent: quads of the given texture. */
    public static RenderType func_228642_d_(ResourceLocation texture) {
        // Keeps only format, quad mode and texture; the game's type also sets blending, lighting
        // and overlay state.
        return ENTITY_TRANSLUCENT.computeIfAbsent(texture, t -> new RenderType("entity_translucent", DefaultVertexFormats.field_181709_i, 7, t) {});
    }
}
