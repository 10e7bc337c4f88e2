// Stand-in for net.minecraft.client.renderer.entity.EntityRendererManager (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.util.math.vector.Quaternion;
import java.util.*;
import java.util.function.*;
import java.io.*;

public class EntityRendererManager {
    public ActiveRenderInfo field_217783_c;
    public Quaternion func_229098_b_() { return null; }
}
