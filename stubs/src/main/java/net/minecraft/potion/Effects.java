// Stand-in for net.minecraft.potion.Effects (Minecraft 1.16.5 host, not available here).
package net.minecraft.potion;

import java.util.*;
import java.util.function.*;
import java.io.*;

public class Effects {
    public static Effect field_76420_g;
    public static Effect field_76424_c;
    public static Effect field_76428_l;
}
