// Stand-in for net.minecraft.client.renderer.entity.EntityRendererManager (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Quaternion;

/** Renderers for players, other living entities (drawn as bipeds) and dropped items; other entities are not drawn. */
public class EntityRendererManager {
    /** The camera of the frame being drawn (set by GameRenderer.renderWorld). */
    public ActiveRenderInfo field_217783_c;
    public final TextureManager field_78724_e;
    private final FontRenderer font;
    private final PlayerRenderer playerRenderer = new PlayerRenderer(this);
    private final LivingRenderer<LivingEntity, BipedModel<LivingEntity>> livingRenderer =
            new LivingRenderer<LivingEntity, BipedModel<LivingEntity>>(this, new BipedModel<LivingEntity>(), new ResourceLocation("textures/entity/zombie/zombie.png")) {};
    private final ItemRenderer itemRenderer;

    public EntityRendererManager(TextureManager textureManager, net.minecraft.client.renderer.ItemRenderer itemRenderer, FontRenderer font) {
        this.field_78724_e = textureManager;
        this.itemRenderer = new ItemRenderer(this, itemRenderer);
        this.font = font;
    }

    /** getFontRenderer: the game's own font, for name tags. */
    public FontRenderer func_78716_a() { return font; }

    public Quaternion func_229098_b_() { return field_217783_c.func_227995_f_(); }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        EntityRenderer<?> renderer = entity instanceof AbstractClientPlayerEntity ? playerRenderer
                : entity instanceof LivingEntity ? livingRenderer : entity instanceof ItemEntity ? itemRenderer : null;
        return (EntityRenderer<? super T>) renderer;
    }

    /** renderEntityStatic: draws the entity at x, y, z relative to the camera. */
    public <T extends Entity> void renderEntity(T entity, double x, double y, double z, float yaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
        EntityRenderer<? super T> renderer = getRenderer(entity);
        if (renderer == null) return;
        matrixStack.func_227860_a_();
        matrixStack.func_227861_a_(x, y, z);
        renderer.render(entity, yaw, partialTicks, matrixStack, buffer, packedLight);
        matrixStack.func_227865_b_();
    }
}
