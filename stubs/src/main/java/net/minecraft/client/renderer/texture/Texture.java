// Stand-in for net.minecraft.client.renderer.texture.Texture (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer.texture;

import java.util.*;
import java.util.function.*;
import java.io.*;

public abstract class Texture {
    public void func_229148_d_() { }
}
