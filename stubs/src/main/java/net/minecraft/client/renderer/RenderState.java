// Stand-in for net.minecraft.client.renderer.RenderState (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer;

import java.util.*;
import java.util.function.*;
import java.io.*;

public abstract class RenderState {
}
