// Stand-in for net.minecraft.client.renderer.texture.DynamicTexture (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer.texture;

import java.util.*;
import java.util.function.*;
import java.io.*;

public class DynamicTexture extends Texture {
    public DynamicTexture(NativeImage a0) {}
    public DynamicTexture() {}
}
