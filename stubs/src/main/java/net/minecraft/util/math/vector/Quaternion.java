// Stand-in for net.minecraft.util.math.vector.Quaternion (Minecraft 1.16.5 host, not available here).
package net.minecraft.util.math.vector;

import java.util.*;
import java.util.function.*;
import java.io.*;

public final class Quaternion {
}
