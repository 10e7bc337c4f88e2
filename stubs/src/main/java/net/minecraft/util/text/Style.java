// Stand-in for net.minecraft.util.text.Style (Minecraft 1.16.5 host, not available here).
package net.minecraft.util.text;

import java.util.*;
import java.util.function.*;
import java.io.*;

public class Style {
    public static Style field_240709_b_;
    public Style func_240718_a_(Color a0) { return null; }
}
