// Stand-in for net.minecraft.resources.IResourceManager (Minecraft 1.16.5 host, not available here).
package net.minecraft.resources;

import net.minecraft.util.ResourceLocation;
import java.util.*;
import java.util.function.*;
import java.io.*;

public interface IResourceManager {
    default IResource func_199002_a(ResourceLocation a0) { return null; }
}
