// Stand-in for net.minecraft.client.entity.player.AbstractClientPlayerEntity (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ResourceLocation;

public abstract class AbstractClientPlayerEntity extends PlayerEntity {
    protected AbstractClientPlayerEntity(ClientWorld world, GameProfile profile) { super(world, profile); }
    /** getLocationSkin: no skins are downloaded here, so every player wears the default one. */
    public ResourceLocation func_110306_p() { return new ResourceLocation("textures/entity/steve.png"); }
}
