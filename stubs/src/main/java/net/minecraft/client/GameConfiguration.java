// Stand-in for net.minecraft.client.GameConfiguration (Minecraft 1.16.5 host, not available here).
package net.minecraft.client;

import java.util.*;
import java.util.function.*;
import java.io.*;

public class GameConfiguration {
}
