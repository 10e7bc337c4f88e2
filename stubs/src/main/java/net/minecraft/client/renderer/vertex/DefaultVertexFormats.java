// Stand-in for net.minecraft.client.renderer.vertex.DefaultVertexFormats (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer.vertex;

public class DefaultVertexFormats {
    /**
     * Only names here, with none of the game's vertex elements.
     */
    public static final VertexFormat field_181705_e = new VertexFormat("POSITION");
    public static final VertexFormat field_181706_f = new VertexFormat("POSITION_COLOR");
    public static final VertexFormat field_181707_g = new VertexFormat("POSITION_TEX");
    public static final VertexFormat field_181709_i = new VertexFormat("POSITION_TEX_COLOR");
}
