// Stand-in for net.minecraft.client.gui.screen.inventory.InventoryScreen (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.gui.screen.inventory;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.container.PlayerContainer;
import net.minecraft.util.text.StringTextComponent;

/** The player's own inventory, opened with the inventory key (E). */
public class InventoryScreen extends ContainerScreen<PlayerContainer> {
    public InventoryScreen(PlayerEntity player) {
        super(player.field_71069_bz, player.field_71071_by, new StringTextComponent("Crafting"));
    }
}
