// Stand-in for net.minecraft.client.renderer.entity.PlayerRenderer (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.model.PlayerModel;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

public class PlayerRenderer extends LivingRenderer<AbstractClientPlayerEntity, PlayerModel<AbstractClientPlayerEntity>> {
    public PlayerRenderer(EntityRendererManager renderManager) {
        super(renderManager, new PlayerModel<AbstractClientPlayerEntity>(), new ResourceLocation("textures/entity/steve.png"));
    }

    /**
     * Unlike Forge, which posts a cancellable RenderPlayerEvent.Pre before drawing, this stub
     * fires only the Post event.
     */
    public void render(AbstractClientPlayerEntity entity, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
        super.render(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(entity, this, partialTicks, matrixStack));
    }

    /** Other players show their name; the one the camera is on does not. */
    protected boolean canRenderName(AbstractClientPlayerEntity entity) { return entity != Minecraft.func_71410_x().func_175606_aa(); }
}
