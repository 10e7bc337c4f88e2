// Stand-in for net.minecraft.network.IPacket (Minecraft 1.16.5 host, not available here).
package net.minecraft.network;

import java.util.*;
import java.util.function.*;
import java.io.*;

public interface IPacket<T> {
}
