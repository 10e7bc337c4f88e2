// Stand-in for net.minecraft.network.play.client.CPlayerTryUseItemPacket (Minecraft 1.16.5 host, not available here).
package net.minecraft.network.play.client;

import net.minecraft.network.IPacket;
import net.minecraft.util.Hand;

public class CPlayerTryUseItemPacket implements IPacket<Object> {
    private final Hand hand;
    public CPlayerTryUseItemPacket(Hand hand) { this.hand = hand; }
}
