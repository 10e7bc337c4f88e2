// Stand-in for net.minecraft.client.renderer.texture.PotionSpriteUploader (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.potion.Effect;
import net.minecraft.util.ResourceLocation;

/** The mob effect atlas, registered with the TextureManager as the game does; one sprite per effect. */
public class PotionSpriteUploader {
    private final AtlasTexture atlas = new AtlasTexture(new ResourceLocation("textures/atlas/mob_effects.png"));
    private final Map<Effect, TextureAtlasSprite> sprites = new HashMap<>();

    public PotionSpriteUploader(TextureManager textureManager) { textureManager.func_229263_a_(atlas.func_229223_g_(), atlas); }

    public TextureAtlasSprite func_215288_a(Effect effect) { return sprites.computeIfAbsent(effect, e -> new TextureAtlasSprite(atlas)); }
}
