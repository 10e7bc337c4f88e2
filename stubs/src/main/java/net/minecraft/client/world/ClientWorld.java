// Stand-in for net.minecraft.client.world.ClientWorld (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.world;

import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import java.util.*;
import java.util.function.*;
import java.io.*;

public class ClientWorld extends World {
    public void func_217408_a(int a0, AbstractClientPlayerEntity a1) { }
    public void func_217413_d(int a0) { }
    public Iterable<Entity> func_217416_b() { return null; }
    public Vector3d getSkyColor(BlockPos a0, float a1) { return null; }
}
