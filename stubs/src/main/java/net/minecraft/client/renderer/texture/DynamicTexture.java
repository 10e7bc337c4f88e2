// Stand-in for net.minecraft.client.renderer.texture.DynamicTexture (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer.texture;

public class DynamicTexture extends Texture {
    private final NativeImage image;

    public DynamicTexture(NativeImage image) { this.image = image; }

    /** getTextureData */
    public NativeImage func_195414_e() { return image; }
}
