// Stand-in for net.minecraft.client.renderer.vertex.VertexFormat (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer.vertex;

import java.util.*;
import java.util.function.*;
import java.io.*;

public class VertexFormat {
}
