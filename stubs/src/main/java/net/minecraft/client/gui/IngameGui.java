// Stand-in for net.minecraft.client.gui.IngameGui (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.overlay.BossOverlayGui;
import net.minecraft.scoreboard.ScoreObjective;
import java.util.*;
import java.util.function.*;
import java.io.*;

public class IngameGui extends AbstractGui {
    public Minecraft field_73839_d;
    public int field_92017_k;
    public void displayScoreboardSidebar(MatrixStack a0, ScoreObjective a1) { }
    public NewChatGui func_146158_b() { return null; }
    public BossOverlayGui func_184046_j() { return null; }
}
