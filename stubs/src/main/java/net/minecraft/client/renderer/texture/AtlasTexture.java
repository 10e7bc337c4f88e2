// Stand-in for net.minecraft.client.renderer.texture.AtlasTexture (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;
import java.util.*;
import java.util.function.*;
import java.io.*;

public class AtlasTexture extends Texture {
    public ResourceLocation func_229223_g_() { return null; }
}
