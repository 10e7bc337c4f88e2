// Stand-in for net.minecraft.client.multiplayer.PlayerController (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.multiplayer;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.container.ClickType;
import net.minecraft.item.ItemStack;
import java.util.*;
import java.util.function.*;
import java.io.*;

public class PlayerController {
    public ItemStack func_187098_a(int a0, int a1, int a2, ClickType a3, PlayerEntity a4) { return null; }
}
