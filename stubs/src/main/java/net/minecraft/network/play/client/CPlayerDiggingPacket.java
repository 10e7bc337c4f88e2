// Stand-in for net.minecraft.network.play.client.CPlayerDiggingPacket (Minecraft 1.16.5 host, not available here).
package net.minecraft.network.play.client;

import net.minecraft.network.IPacket;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import java.util.*;
import java.util.function.*;
import java.io.*;

public class CPlayerDiggingPacket implements IPacket<Object> {
    public CPlayerDiggingPacket(Action a0, BlockPos a1, Direction a2) {}
    public CPlayerDiggingPacket() {}
    public static enum Action {
        SWAP_ITEM_WITH_OFFHAND;
    }
}
