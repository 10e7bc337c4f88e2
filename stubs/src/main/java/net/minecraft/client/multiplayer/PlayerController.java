// Stand-in for net.minecraft.client.multiplayer.PlayerController (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.network.play.ClientPlayNetHandler;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.container.ClickType;
import net.minecraft.item.ItemStack;

public class PlayerController {
    private final Minecraft mc;
    private final ClientPlayNetHandler connection;

    public PlayerController(Minecraft mc, ClientPlayNetHandler connection) {
        this.mc = mc;
        this.connection = connection;
    }

    /** windowClick: the open container handles the click; what would be sent is printed as `[CLICK] windowId slot button type`. */
    public ItemStack func_187098_a(int windowId, int slotId, int mouseButton, ClickType type, PlayerEntity player) {
        ItemStack stack = player.field_71070_bA.func_241440_a_(slotId, mouseButton, type, player);
        Main.print("[CLICK] " + windowId + " " + slotId + " " + mouseButton + " " + type);
        return stack;
    }

    /** attackEntity: the player hits the target with the held item. */
    public void attackEntity(PlayerEntity player, Entity target) {
        Main.print("[ATTACK] " + target.func_145782_y());
        player.func_71059_n(target);
    }
}
