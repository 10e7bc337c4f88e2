// Stand-in for net.minecraft.network.play.client.CHeldItemChangePacket (Minecraft 1.16.5 host, not available here).
package net.minecraft.network.play.client;

import net.minecraft.network.IPacket;
import java.util.*;
import java.util.function.*;
import java.io.*;

public class CHeldItemChangePacket implements IPacket<Object> {
    public CHeldItemChangePacket(int a0) {}
    public CHeldItemChangePacket() {}
}
