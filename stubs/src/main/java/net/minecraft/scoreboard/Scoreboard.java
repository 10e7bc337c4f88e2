// Stand-in for net.minecraft.scoreboard.Scoreboard (Minecraft 1.16.5 host, not available here).
package net.minecraft.scoreboard;

import net.minecraft.util.text.ITextComponent;
import java.util.*;

public class Scoreboard {
    private final Map<String, Map<ScoreObjective, Score>> scores = new LinkedHashMap<>();
    private final ScoreObjective[] displaySlots = new ScoreObjective[19]; // 1 is the sidebar
    private final Map<String, ScorePlayerTeam> teamByPlayer = new HashMap<>();

    /** addObjective. */
    public ScoreObjective func_96535_a(String name, ITextComponent displayName) { return new ScoreObjective(this, name, displayName); }
    public void func_96530_a(int slot, ScoreObjective objective) { displaySlots[slot] = objective; }
    public ScoreObjective func_96539_a(int slot) { return displaySlots[slot]; }
    /** getOrCreateScore. */
    public Score func_96529_c(String player, ScoreObjective objective) {
        return scores.computeIfAbsent(player, k -> new LinkedHashMap<>()).computeIfAbsent(objective, o -> new Score(player));
    }
    /** getSortedScores: the objective's scores, lowest first. */
    public Collection<Score> func_96534_i(ScoreObjective objective) {
        List<Score> list = new ArrayList<>();
        for (Map<ScoreObjective, Score> byObjective : scores.values()) if (byObjective.containsKey(objective)) list.add(byObjective.get(objective));
        list.sort(Comparator.comparingInt(Score::func_96652_c).thenComparing(Score::func_96653_e, String.CASE_INSENSITIVE_ORDER));
        return list;
    }
    /**
     * The game throws on a taken name and registers the team; this stub registers nothing.
     */
    public ScorePlayerTeam func_96527_f(String name) { return new ScorePlayerTeam(name); }
    /** addPlayerToTeam. */
    public boolean func_197901_a(String player, ScorePlayerTeam team) {
        // The game also adds the player to the team's members; this only records the lookup.
        teamByPlayer.put(player, team);
        return true;
    }
    public ScorePlayerTeam func_96509_i(String player) { return teamByPlayer.get(player); }
}
