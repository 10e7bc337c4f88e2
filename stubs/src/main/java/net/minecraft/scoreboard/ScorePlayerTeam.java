// Stand-in for net.minecraft.scoreboard.ScorePlayerTeam (Minecraft 1.16.5 host, not available here).
package net.minecraft.scoreboard;

import net.minecraft.util.text.IFormattableTextComponent;
import net.minecraft.util.text.ITextComponent;
import java.util.*;
import java.util.function.*;
import java.io.*;

public class ScorePlayerTeam extends Team {
    public static IFormattableTextComponent func_237500_a_(Team a0, ITextComponent a1) { return null; }
}
