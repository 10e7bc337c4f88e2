// Stand-in for net.minecraft.client.renderer.texture.TextureManager (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.client.main.Main;
import net.minecraft.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

/** Textures are not uploaded; binding looks the file up in the resources, warns once when it is missing, and is recorded. */
public class TextureManager {
    /** The texture bound last, and those bound since the last Tessellator.resetCounters(). */
    public static ResourceLocation lastBound;
    public static final Set<ResourceLocation> frameBound = new LinkedHashSet<>();
    private final Map<ResourceLocation, Texture> textures = new HashMap<>();
    private final Map<String, Integer> counters = new HashMap<>();
    private final IResourceManager resourceManager;

    public TextureManager(IResourceManager resourceManager) { this.resourceManager = resourceManager; }

    public void func_110577_a(ResourceLocation location) {
        Texture texture = textures.get(location);
        if (texture == null) {
            try {
                resourceManager.func_199002_a(location).func_199027_b().close();
            } catch (IOException e) {
                Main.print("[WARN] Missing texture " + location);
            }
            texture = new Texture() {};
            func_229263_a_(location, texture);
        }
        texture.func_229148_d_();
    }

    public void func_229263_a_(ResourceLocation location, Texture texture) {
        texture.location = location;
        textures.put(location, texture);
    }

    public ResourceLocation func_110578_a(String name, DynamicTexture texture) {
        int n = counters.merge(name, 1, Integer::sum);
        ResourceLocation location = new ResourceLocation(String.format("dynamic/%s_%d", name, n));
        func_229263_a_(location, texture);
        return location;
    }
}
