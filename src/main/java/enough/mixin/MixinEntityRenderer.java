/*
 * Adds an icon in front of player name tags while GlobalsModule is enabled. modifyNameTag prepends
 * spaces to the name at the head of renderNameTag to leave room for it. renderIcon runs right
 * after the matrix stack's scale call and draws LOGO in that space through drawTexture. Both ask
 * shouldRenderIcon, so the padding and the icon always appear together. That check accepts a fixed
 * UUID string, the local player, and other players that UserTracker reports online.
 */
package enough.mixin;

import enough.module.GlobalsModule;
import enough.module.UserTracker;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import enough.Enough;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

import org.lwjgl.opengl.GL11;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EntityRenderer.class)
public abstract class MixinEntityRenderer<T extends Entity> {

    /**
     * The texture is bound before drawTexture runs, so the quad samples this image.
     */
    private static final ResourceLocation LOGO = new ResourceLocation("enough", "texture/logo.png");

    @ModifyVariable(
        method = "renderNameTag",
        at = @At("HEAD"),
        ordinal = 0,
        argsOnly = true
    )
    private ITextComponent modifyNameTag(ITextComponent displayName, T entity) {
        if (shouldRenderIcon(entity)) {
            // The three leading spaces make room for the icon, and the returned component replaces
            // the displayName argument for the rest of renderNameTag.
            return new StringTextComponent("   ").func_230529_a_(displayName);
        }
        return displayName;
    }

    /**
     * Shifting after the scale call means the icon is drawn in the same scaled units as the name
     * text.
     */
    @Inject(
        method = "renderNameTag",
        at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/matrix/MatrixStack;scale(FFF)V", shift = At.Shift.AFTER)
    )
    private void renderIcon(T entity, ITextComponent displayName, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight, CallbackInfo ci) {
        if (!shouldRenderIcon(entity)) {
            return;
        }

        Minecraft mc = Minecraft.func_71410_x();
        // The icon starts one unit right of the text's left edge; a name 40 units wide gives -(40
        // / 2) + 1 = -19.
        float offsetX = -(mc.field_71466_p.func_238414_a_(displayName) / 2) + 1;
        float offsetY = -0.35F;
        final float ICON_SIZE = 8.0F;

        // The push and the pop at the end bracket every change, so the icon's state does not leak
        // into the rest of the name tag render.
        matrixStack.func_227860_a_(); // push
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.enableDepthTest();
        // Depth writes are off while the quad is drawn and are turned back on after it, as are
        // blend and alpha test; the colour is set to opaque white so the texture's own colours
        // show.
        RenderSystem.depthMask(false);
        RenderSystem.enableAlphaTest();

        mc.func_110434_K().func_110577_a(LOGO);
        RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);

        this.drawTexture(matrixStack, offsetX, offsetY, ICON_SIZE, ICON_SIZE);

        RenderSystem.disableAlphaTest();
        RenderSystem.depthMask(true);
        RenderSystem.disableBlend();

        matrixStack.func_227865_b_(); // pop
    }

    private boolean shouldRenderIcon(T entity) {
        // Any exception in these checks returns false, so a failure hides the icon instead of
        // breaking the render.
        try {
            // Проверяем, включен ли модуль Globals
            if (Enough.instance == null || Enough.instance.modulesManager == null) {
                return false;
            }
            
            GlobalsModule globalsModule = Enough.instance.modulesManager.getModule(GlobalsModule.class);
            if (globalsModule == null || !globalsModule.isEnabled()) {
                return false;
            }
            
            // Проверяем, что это игрок
            if (!(entity instanceof PlayerEntity)) {
                return false;
            }
            
            // Для этого UUID показываем всегда
            if (entity.func_110124_au().toString().equals("12345678-1234-1234-1234-1234567890ab")) {
                return true;
            }
            
            // Минимальная проверка существования игрока
            Minecraft mc = Minecraft.func_71410_x();
            if (mc == null || mc.field_71439_g == null) {
                return false;
            }
            
            // 1. Случай самого игрока (себя)
            boolean isSelfPlayer = (entity == mc.field_71439_g || 
                                  entity.func_110124_au().equals(mc.field_71439_g.func_110124_au()));
            if (isSelfPlayer) {
                // Для самого игрока показываем всегда, если модуль Globals включен
                return true;
            }
            
            // 2. Случай других игроков
            // Для других игроков проверяем онлайн статус
            return UserTracker.isOnline(entity.func_110124_au());
            
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Draws one textured quad at z -0.1 as GL_QUADS with the full texture, from 0 to 1
     * on both axes. v is 1 at y + height, so the texture's top row sits at y.
     */
    private void drawTexture(MatrixStack matrixStack, float x, float y, float width, float height) {
        Matrix4f matrix4f = matrixStack.func_227866_c_().func_227870_a_();
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();
        float zOffset = -0.1F;

        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        buffer.func_227888_a_(matrix4f, x, y + height, zOffset).func_225583_a_(0.0F, 1.0F).func_181675_d();
        buffer.func_227888_a_(matrix4f, x + width, y + height, zOffset).func_225583_a_(1.0F, 1.0F).func_181675_d();
        buffer.func_227888_a_(matrix4f, x + width, y, zOffset).func_225583_a_(1.0F, 0.0F).func_181675_d();
        buffer.func_227888_a_(matrix4f, x, y, zOffset).func_225583_a_(0.0F, 0.0F).func_181675_d();

        // Every vertex is built into the Tessellator's shared buffer before this call, which
        // begins the next use of that buffer.
        tessellator.func_78381_a();
    }
}
