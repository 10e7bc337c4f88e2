// Stand-in for net.minecraft.client.renderer.texture.OverlayTexture (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer.texture;

/** Overlay coordinates pack u | v << 16; v 10 is no tint, v 3 the red hurt tint. */
public class OverlayTexture {
    public static final int field_229196_a_ = 10 << 16;
}
