// Stand-in for net.minecraft.client.renderer.model.IBakedModel (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer.model;

import java.util.*;
import java.util.function.*;
import java.io.*;

public interface IBakedModel {
    default boolean func_177556_c() { return false; }
}
