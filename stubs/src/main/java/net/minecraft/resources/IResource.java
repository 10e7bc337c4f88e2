// Stand-in for net.minecraft.resources.IResource (Minecraft 1.16.5 host, not available here).
package net.minecraft.resources;

import java.util.*;
import java.util.function.*;
import java.io.*;

public interface IResource {
    default InputStream func_199027_b() { return null; }
}
