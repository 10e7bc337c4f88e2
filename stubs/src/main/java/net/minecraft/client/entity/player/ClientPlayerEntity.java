// Stand-in for net.minecraft.client.entity.player.ClientPlayerEntity (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.entity.player;

import net.minecraft.client.network.play.ClientPlayNetHandler;
import net.minecraft.util.MovementInput;
import java.util.*;
import java.util.function.*;
import java.io.*;

public class ClientPlayerEntity extends AbstractClientPlayerEntity {
    public MovementInput field_71158_b;
    public ClientPlayNetHandler field_71174_a;
}
