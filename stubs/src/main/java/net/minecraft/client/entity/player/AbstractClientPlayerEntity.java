// Stand-in for net.minecraft.client.entity.player.AbstractClientPlayerEntity (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.entity.player;

import net.minecraft.entity.player.PlayerEntity;
import java.util.*;
import java.util.function.*;
import java.io.*;

public abstract class AbstractClientPlayerEntity extends PlayerEntity {
}
