// Stand-in for net.minecraft.client.renderer.entity.model.PlayerModel (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer.entity.model;

import net.minecraft.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends BipedModel<T> {
}
