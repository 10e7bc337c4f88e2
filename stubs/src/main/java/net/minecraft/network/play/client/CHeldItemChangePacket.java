// Stand-in for net.minecraft.network.play.client.CHeldItemChangePacket (Minecraft 1.16.5 host, not available here).
package net.minecraft.network.play.client;

import net.minecraft.network.IPacket;

public class CHeldItemChangePacket implements IPacket<Object> {
    private final int slotId;
    public CHeldItemChangePacket(int slotId) { this.slotId = slotId; }
}
