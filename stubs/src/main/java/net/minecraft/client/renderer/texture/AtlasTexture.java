// Stand-in for net.minecraft.client.renderer.texture.AtlasTexture (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

/**
 * Keeps no sprites, unlike the game's atlas.
 */
public class AtlasTexture extends Texture {
    private final ResourceLocation textureLocation;

    public AtlasTexture(ResourceLocation textureLocation) { this.textureLocation = textureLocation; }

    public ResourceLocation func_229223_g_() { return textureLocation; }
}
