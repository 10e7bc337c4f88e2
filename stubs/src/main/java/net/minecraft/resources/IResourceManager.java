// Stand-in for net.minecraft.resources.IResourceManager (Minecraft 1.16.5 host, not available here).
package net.minecraft.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import net.minecraft.util.ResourceLocation;

public interface IResourceManager {
    IResource func_199002_a(ResourceLocation location) throws IOException;

    /** The resource packs here are the class path: assets/<namespace>/<path>. */
    IResourceManager CLASSPATH = location -> {
        String name = "assets/" + location.func_110624_b() + "/" + location.func_110623_a();
        InputStream in = IResourceManager.class.getClassLoader().getResourceAsStream(name);
        if (in == null) throw new FileNotFoundException(location.toString());
        return () -> in;
    };
}
