// Stand-in for net.minecraft.world.BossInfo (Minecraft 1.16.5 host, not available here).
package net.minecraft.world;

import net.minecraft.util.text.ITextComponent;
import java.util.*;
import java.util.function.*;
import java.io.*;

public abstract class BossInfo {
    public ITextComponent func_186744_e() { return null; }
}
