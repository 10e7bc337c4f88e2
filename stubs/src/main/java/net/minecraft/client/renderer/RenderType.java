// Stand-in for net.minecraft.client.renderer.RenderType (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer;

import net.minecraft.util.ResourceLocation;
import java.util.*;
import java.util.function.*;
import java.io.*;

public abstract class RenderType extends RenderState {
    public static RenderType func_228642_d_(ResourceLocation a0) { return null; }
}
