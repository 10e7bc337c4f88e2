// Stand-in for net.minecraft.scoreboard.Score (Minecraft 1.16.5 host, not available here).
package net.minecraft.scoreboard;

public class Score {
    private final String playerName;
    private int points;
    public Score(String playerName) { this.playerName = playerName; }
    public int func_96652_c() { return points; }
    /**
     * Sets the points without the scoreboard change notice the game's setter sends.
     */
    public void func_96647_c(int points) { this.points = points; }
    public String func_96653_e() { return playerName; }
}
