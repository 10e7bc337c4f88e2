// Stand-in for net.minecraft.client.renderer.entity.PlayerRenderer (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.renderer.entity.model.PlayerModel;
import java.util.*;
import java.util.function.*;
import java.io.*;

public class PlayerRenderer extends LivingRenderer<AbstractClientPlayerEntity, PlayerModel<AbstractClientPlayerEntity>> {
}
