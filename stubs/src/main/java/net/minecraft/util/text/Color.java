// Stand-in for net.minecraft.util.text.Color (Minecraft 1.16.5 host, not available here).
package net.minecraft.util.text;

import java.util.*;
import java.util.function.*;
import java.io.*;

public final class Color {
    public static Color func_240743_a_(int a0) { return null; }
}
