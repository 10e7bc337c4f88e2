// Stand-in for net.minecraft.client.renderer.texture.PotionSpriteUploader (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer.texture;

import net.minecraft.potion.Effect;
import java.util.*;
import java.util.function.*;
import java.io.*;

public class PotionSpriteUploader {
    public TextureAtlasSprite func_215288_a(Effect a0) { return null; }
}
