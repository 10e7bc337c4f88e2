// Stand-in for net.minecraft.util.HandSide (Minecraft 1.16.5 host, not available here).
package net.minecraft.util;

import java.util.*;
import java.util.function.*;
import java.io.*;

public enum HandSide {
    LEFT, RIGHT;
    public HandSide func_188468_a() { return null; }
}
