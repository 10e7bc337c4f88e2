// Stand-in for net.minecraft.scoreboard.Scoreboard (Minecraft 1.16.5 host, not available here).
package net.minecraft.scoreboard;

import java.util.*;
import java.util.function.*;
import java.io.*;

public class Scoreboard {
    public ScorePlayerTeam func_96509_i(String a0) { return null; }
    public Collection<Score> func_96534_i(ScoreObjective a0) { return null; }
}
