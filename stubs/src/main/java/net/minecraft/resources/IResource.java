// Stand-in for net.minecraft.resources.IResource (Minecraft 1.16.5 host, not available here).
package net.minecraft.resources;

import java.io.InputStream;

public interface IResource {
    InputStream func_199027_b();
}
