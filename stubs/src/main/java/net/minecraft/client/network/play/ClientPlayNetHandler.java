// Stand-in for net.minecraft.client.network.play.ClientPlayNetHandler (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.network.play;

import net.minecraft.network.IPacket;
import java.util.*;
import java.util.function.*;
import java.io.*;

public class ClientPlayNetHandler {
    public void func_147297_a(IPacket a0) { }
    public NetworkPlayerInfo func_175102_a(UUID a0) { return null; }
}
