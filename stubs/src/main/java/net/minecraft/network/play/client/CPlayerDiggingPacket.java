// Stand-in for net.minecraft.network.play.client.CPlayerDiggingPacket (Minecraft 1.16.5 host, not available here).
package net.minecraft.network.play.client;

import net.minecraft.network.IPacket;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;

public class CPlayerDiggingPacket implements IPacket<Object> {
    private final Action action;
    private final BlockPos position;
    private final Direction facing;
    public CPlayerDiggingPacket(Action action, BlockPos position, Direction facing) {
        this.action = action;
        this.position = position;
        this.facing = facing;
    }
    public static enum Action {
        /**
         * Three of the game's seven actions, so ordinals differ from the game's.
         */
        DROP_ALL_ITEMS, DROP_ITEM, SWAP_ITEM_WITH_OFFHAND;
    }
}
