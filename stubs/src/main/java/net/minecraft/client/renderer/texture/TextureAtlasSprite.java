// Stand-in for net.minecraft.client.renderer.texture.TextureAtlasSprite (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer.texture;

import java.util.*;
import java.util.function.*;
import java.io.*;

public class TextureAtlasSprite {
    public AtlasTexture func_229241_m_() { return null; }
}
