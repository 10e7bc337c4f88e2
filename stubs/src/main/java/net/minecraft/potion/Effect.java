// Stand-in for net.minecraft.potion.Effect (Minecraft 1.16.5 host, not available here).
package net.minecraft.potion;

import java.util.*;
import java.util.function.*;
import java.io.*;

public class Effect {
    public String func_76393_a() { return null; }
}
