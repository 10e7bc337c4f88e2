// Stand-in for net.minecraft.scoreboard.ScoreObjective (Minecraft 1.16.5 host, not available here).
package net.minecraft.scoreboard;

import net.minecraft.util.text.ITextComponent;
import java.util.*;
import java.util.function.*;
import java.io.*;

public class ScoreObjective {
    public ITextComponent func_96678_d() { return null; }
    public Scoreboard func_96682_a() { return null; }
}
