// Stand-in for net.minecraft.client.renderer.texture.TextureManager (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;
import java.util.*;
import java.util.function.*;
import java.io.*;

public class TextureManager {
    public void func_110577_a(ResourceLocation a0) { }
    public ResourceLocation func_110578_a(String a0, DynamicTexture a1) { return null; }
    public void func_229263_a_(ResourceLocation a0, Texture a1) { }
}
