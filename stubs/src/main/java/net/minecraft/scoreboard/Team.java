// Stand-in for net.minecraft.scoreboard.Team (Minecraft 1.16.5 host, not available here).
package net.minecraft.scoreboard;

import net.minecraft.util.text.IFormattableTextComponent;
import net.minecraft.util.text.ITextComponent;

public abstract class Team {
    /** getFormattedName: the member's name with the team's prefix and suffix. */
    public abstract IFormattableTextComponent func_230427_d_(ITextComponent name);
}
