// Stand-in for net.minecraft.client.entity.player.RemoteClientPlayerEntity (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.world.ClientWorld;
import java.util.*;
import java.util.function.*;
import java.io.*;

public class RemoteClientPlayerEntity extends AbstractClientPlayerEntity {
    public RemoteClientPlayerEntity(ClientWorld a0, GameProfile a1) {}
    public RemoteClientPlayerEntity() {}
}
