// Stand-in for net.minecraft.client.renderer.entity.ItemRenderer (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import java.util.Random;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.model.IBakedModel;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Quaternion;
import net.minecraft.util.math.vector.Vector3f;

/** Dropped items: bob and spin with the entity's age, one copy per stack size step. */
public class ItemRenderer extends EntityRenderer<ItemEntity> {
    private final net.minecraft.client.renderer.ItemRenderer field_177080_a;
    private final Random field_177079_e = new Random();

    public ItemRenderer(EntityRendererManager renderManager, net.minecraft.client.renderer.ItemRenderer itemRenderer) {
        super(renderManager);
        this.field_177080_a = itemRenderer;
    }

    public void render(ItemEntity entity, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
        matrixStack.func_227860_a_();
        ItemStack stack = entity.func_92059_d();
        field_177079_e.setSeed(stack.func_190926_b() ? 187 : Item.func_150891_b(stack.func_77973_b()) + stack.func_77952_i());
        IBakedModel model = field_177080_a.func_184393_a(stack, entity.field_70170_p, (LivingEntity) null);
        boolean gui3d = model.func_177556_c();
        int count = stack.func_190916_E() > 48 ? 5 : stack.func_190916_E() > 32 ? 4 : stack.func_190916_E() > 16 ? 3 : stack.func_190916_E() > 1 ? 2 : 1;
        float age = entity.field_70173_aa + partialTicks;
        // Unlike the game, there is no per-entity hover start offset in the bob or the spin. A
        // fixed 0.5 replaces the y scale of the model's ground transform.
        matrixStack.func_227861_a_(0.0D, MathHelper.func_76126_a(age / 10.0F) * 0.1F + 0.1F + 0.25F * 0.5F, 0.0D);
        matrixStack.func_227863_a_(new Quaternion(Vector3f.field_229181_d_, age / 20.0F, false));
        for (int k = 0; k < count; ++k) {
            matrixStack.func_227860_a_();
            if (k > 0) {
                float f = gui3d ? 0.15F : 0.075F;
                float x = (field_177079_e.nextFloat() * 2.0F - 1.0F) * f, y = (field_177079_e.nextFloat() * 2.0F - 1.0F) * f;
                matrixStack.func_227861_a_(x, y, gui3d ? (field_177079_e.nextFloat() * 2.0F - 1.0F) * f : 0.0F);
            }
            field_177080_a.func_229111_a_(stack, ItemCameraTransforms.TransformType.GROUND, false, matrixStack, buffer, packedLight, OverlayTexture.field_229196_a_, model);
            matrixStack.func_227865_b_();
            // The game scales this step by the z scale of the model's ground transform, but here
            // it is fixed.
            if (!gui3d) matrixStack.func_227861_a_(0.0D, 0.0D, 0.09375F);
        }
        matrixStack.func_227865_b_();
        super.render(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
    }
}
