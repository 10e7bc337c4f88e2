// Stand-in for net.minecraft.scoreboard.ScoreObjective (Minecraft 1.16.5 host, not available here).
package net.minecraft.scoreboard;

import net.minecraft.util.text.ITextComponent;

public class ScoreObjective {
    private final Scoreboard scoreboard;
    private final String name;
    private final ITextComponent displayName;
    /**
     * Takes no criteria or render type, both of which the game's constructor also requires.
     */
    public ScoreObjective(Scoreboard scoreboard, String name, ITextComponent displayName) {
        this.scoreboard = scoreboard;
        this.name = name;
        this.displayName = displayName;
    }
    public Scoreboard func_96682_a() { return scoreboard; }
    public String func_96679_b() { return name; }
    public ITextComponent func_96678_d() { return displayName; }
}
