// Stand-in for net.minecraft.world.World (Minecraft 1.16.5 host, not available here).
package net.minecraft.world;

import net.minecraft.entity.Entity;
import java.util.*;
import java.util.function.*;
import java.io.*;

public abstract class World implements IBlockReader {
    public void func_72882_A() { }
    public Entity func_73045_a(int a0) { return null; }
    public long getDayTime() { return 0L; }
    public float getRainLevel(float a0) { return 0f; }
    public float getThunderLevel(float a0) { return 0f; }
}
