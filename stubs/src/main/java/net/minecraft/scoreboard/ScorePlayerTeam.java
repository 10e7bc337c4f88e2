// Stand-in for net.minecraft.scoreboard.ScorePlayerTeam (Minecraft 1.16.5 host, not available here).
package net.minecraft.scoreboard;

import net.minecraft.util.text.IFormattableTextComponent;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

public class ScorePlayerTeam extends Team {
    private final String name;
    private ITextComponent prefix = new StringTextComponent(""), suffix = new StringTextComponent("");
    public ScorePlayerTeam(String name) { this.name = name; }
    public String func_96661_b() { return name; }
    public void func_207408_a(ITextComponent prefix) { this.prefix = prefix; }
    public void func_207409_b(ITextComponent suffix) { this.suffix = suffix; }
    public IFormattableTextComponent func_230427_d_(ITextComponent name) {
        return new StringTextComponent("").func_230529_a_(prefix).func_230529_a_(name).func_230529_a_(suffix);
    }
    /** formatMemberName: the name as the team shows it, or a copy of it with no team. */
    public static IFormattableTextComponent func_237500_a_(Team team, ITextComponent name) {
        return team == null ? name.func_230532_e_() : team.func_230427_d_(name);
    }
}
