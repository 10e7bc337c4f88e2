// Stand-in for net.minecraft.client.renderer.texture.OverlayTexture (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer.texture;

import java.util.*;
import java.util.function.*;
import java.io.*;

public class OverlayTexture {
    public static int field_229196_a_;
}
