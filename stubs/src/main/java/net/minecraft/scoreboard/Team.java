// Stand-in for net.minecraft.scoreboard.Team (Minecraft 1.16.5 host, not available here).
package net.minecraft.scoreboard;

import java.util.*;
import java.util.function.*;
import java.io.*;

public abstract class Team {
}
