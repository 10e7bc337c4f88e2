// Stand-in for net.minecraft.client.renderer.texture.Texture (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public abstract class Texture {
    /** Where the TextureManager registered it. */
    ResourceLocation location;

    /** bindTexture: records this texture as the one bound. */
    public void func_229148_d_() {
        TextureManager.lastBound = location;
        TextureManager.frameBound.add(location);
    }
}
