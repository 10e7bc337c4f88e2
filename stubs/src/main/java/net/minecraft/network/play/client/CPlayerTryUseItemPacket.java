// Stand-in for net.minecraft.network.play.client.CPlayerTryUseItemPacket (Minecraft 1.16.5 host, not available here).
package net.minecraft.network.play.client;

import net.minecraft.network.IPacket;
import net.minecraft.util.Hand;
import java.util.*;
import java.util.function.*;
import java.io.*;

public class CPlayerTryUseItemPacket implements IPacket<Object> {
    public CPlayerTryUseItemPacket(Hand a0) {}
    public CPlayerTryUseItemPacket() {}
}
