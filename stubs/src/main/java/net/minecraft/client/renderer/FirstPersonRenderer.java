// Stand-in for net.minecraft.client.renderer.FirstPersonRenderer (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3f;

/** The held items in first person (fully equipped); the bare arm is not drawn. */
public class FirstPersonRenderer {
    private final net.minecraft.client.renderer.ItemRenderer field_178112_h;

    public FirstPersonRenderer(Minecraft mc) { this.field_178112_h = mc.func_175599_af(); }

    /** renderItemInFirstPerson: both hands, fully equipped; the swinging one with its swing progress. */
    public void func_228396_a_(float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer.Impl buffer, AbstractClientPlayerEntity player, int packedLight) {
        float swing = player.field_70733_aJ - player.field_70732_aI;
        swing = player.field_70732_aI + (swing < 0.0F ? swing + 1.0F : swing) * partialTicks;
        Hand swingingHand = player.field_184622_au == null ? Hand.MAIN_HAND : player.field_184622_au;
        float pitch = MathHelper.func_219799_g(partialTicks, player.field_70127_C, player.field_70125_A);
        // Equip progress is always 0 and both hands are always drawn here, while the game lowers a
        // freshly swapped item and picks which hands to draw for bows and crossbows.
        renderArmWithItem(player, partialTicks, pitch, Hand.MAIN_HAND, swingingHand == Hand.MAIN_HAND ? swing : 0.0F, player.func_184614_ca(), 0.0F, matrixStack, buffer, packedLight);
        renderArmWithItem(player, partialTicks, pitch, Hand.OFF_HAND, swingingHand == Hand.OFF_HAND ? swing : 0.0F, player.func_184592_cb(), 0.0F, matrixStack, buffer, packedLight);
        buffer.func_228461_a_();
    }

    public void renderArmWithItem(AbstractClientPlayerEntity player, float partialTicks, float pitch, Hand hand, float swingProgress, ItemStack stack, float equippedProgress, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
        HandSide side = hand == Hand.MAIN_HAND ? player.func_184591_cq() : player.func_184591_cq().func_188468_a();
        boolean right = side == HandSide.RIGHT;
        int i = right ? 1 : -1;
        matrixStack.func_227860_a_();
        // An empty hand draws nothing here, where the game draws the bare main arm; maps,
        // crossbows and items being eaten or drawn get no pose of their own.
        if (!stack.func_190926_b()) {
            float root = MathHelper.func_76129_c(swingProgress);
            matrixStack.func_227861_a_(i * -0.4F * MathHelper.func_76126_a(root * (float) Math.PI), 0.2F * MathHelper.func_76126_a(root * ((float) Math.PI * 2F)),
                    -0.2F * MathHelper.func_76126_a(swingProgress * (float) Math.PI));
            matrixStack.func_227861_a_(i * 0.56F, -0.52F + equippedProgress * -0.6F, -0.72F);
            float f = MathHelper.func_76126_a(swingProgress * swingProgress * (float) Math.PI);
            matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(i * (45.0F + f * -20.0F)));
            float f1 = MathHelper.func_76126_a(root * (float) Math.PI);
            matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(i * f1 * -20.0F));
            matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(f1 * -80.0F));
            matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(i * -45.0F));
            field_178112_h.func_229109_a_(player, stack, right ? ItemCameraTransforms.TransformType.FIRST_PERSON_RIGHT_HAND : ItemCameraTransforms.TransformType.FIRST_PERSON_LEFT_HAND,
                    !right, matrixStack, buffer, player.field_70170_p, packedLight, OverlayTexture.field_229196_a_);
        }
        matrixStack.func_227865_b_();
    }
}
