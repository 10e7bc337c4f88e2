// Stand-in for net.minecraft.entity.player.PlayerEntity (Minecraft 1.16.5 host, not available here).
package net.minecraft.entity.player;

import net.minecraft.entity.LivingEntity;
import net.minecraft.util.CooldownTracker;
import net.minecraft.util.FoodStats;
import net.minecraft.util.text.ITextComponent;
import java.util.*;
import java.util.function.*;
import java.io.*;

public abstract class PlayerEntity extends LivingEntity {
    public PlayerInventory field_71071_by;
    public float field_71106_cc;
    public float field_71107_bF;
    public float field_71109_bG;
    public void func_146105_b(ITextComponent a0, boolean a1) { }
    public CooldownTracker func_184811_cZ() { return null; }
    public boolean func_184812_l_() { return false; }
    public float func_184825_o(float a0) { return 0f; }
    public FoodStats func_71024_bL() { return null; }
}
