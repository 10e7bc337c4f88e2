// Stand-in for net.minecraft.client.network.play.NetworkPlayerInfo (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.network.play;

import java.util.*;
import java.util.function.*;
import java.io.*;

public class NetworkPlayerInfo {
    public int func_178853_c() { return 0; }
}
