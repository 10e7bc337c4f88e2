// Stand-in for net.minecraft.block.material.Material (Minecraft 1.16.5 host, not available here).
package net.minecraft.block.material;

import java.util.*;
import java.util.function.*;
import java.io.*;

public class Material {
    public boolean func_76222_j() { return false; }
}
