// Stand-in for net.minecraft.scoreboard.Score (Minecraft 1.16.5 host, not available here).
package net.minecraft.scoreboard;

import java.util.*;
import java.util.function.*;
import java.io.*;

public class Score {
    public int func_96652_c() { return 0; }
    public String func_96653_e() { return null; }
}
