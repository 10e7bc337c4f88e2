// Stand-in for net.minecraft.client.renderer.texture.TextureAtlasSprite (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
    private final AtlasTexture atlas;

    public TextureAtlasSprite(AtlasTexture atlas) { this.atlas = atlas; }

    public AtlasTexture func_229241_m_() { return atlas; }
}
