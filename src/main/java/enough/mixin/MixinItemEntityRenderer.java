/*
 * Draws dropped items as a small pile of copies whenever the ItemPhysic module is enabled,
 * cancelling the vanilla item render. Flat models lie down and 3D models stay upright. The shared
 * Random field is reseeded from the stack on every frame, so the extra copies scatter the same way
 * each frame instead of jumping around. getRenderedAmount picks how many copies to draw. The loop
 * places each copy inside its own func_227860_a_/func_227865_b_ pair, nested in an outer pair
 * around the whole item.
 */
package enough.mixin;

import enough.module.ItemPhysic;

import com.mojang.blaze3d.matrix.MatrixStack;

import enough.Enough;

import java.util.Random;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.model.IBakedModel;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.vector.Vector3f;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemRenderer.class)
public abstract class MixinItemEntityRenderer extends EntityRenderer<ItemEntity> {

    @Shadow @Final private net.minecraft.client.renderer.ItemRenderer field_177080_a;
    @Shadow @Final private Random field_177079_e;

    protected MixinItemEntityRenderer(EntityRendererManager renderManager) {
        super(renderManager);
    }

    /**
     * Maps the stack's func_190916_E value to 1–5 copies: above 48 gives 5, above 32 gives 4,
     * above 16 gives 3, above 1 gives 2. For example, 20 gives 3 and 1 gives 1.
     */
    private int getRenderedAmount(ItemStack stack) {
        int i = 1;
        if (stack.func_190916_E() > 48) i = 5;
        else if (stack.func_190916_E() > 32) i = 4;
        else if (stack.func_190916_E() > 16) i = 3;
        else if (stack.func_190916_E() > 1) i = 2;
        return i;
    }

    @Inject(method = "render(Lnet/minecraft/entity/item/ItemEntity;FFLcom/mojang/blaze3d/matrix/MatrixStack;Lnet/minecraft/client/renderer/IRenderTypeBuffer;I)V", at = @At("HEAD"), cancellable = true)
    public void render(ItemEntity entityIn, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer bufferIn, int packedLightIn, CallbackInfo ci) {
        ItemPhysic itemPhysic = Enough.instance.modulesManager.getModule(ItemPhysic.class);

        if (itemPhysic.isEnabled()) {
            ci.cancel();
            
            ItemStack itemstack = entityIn.func_92059_d();
            // A fixed seed of 187 is used when func_190926_b is true. Otherwise the seed is
            // Item.func_150891_b plus func_77952_i, so the same stack always scatters the same
            // way.
            int seed = itemstack.func_190926_b() ? 187 : Item.func_150891_b(itemstack.func_77973_b()) + itemstack.func_77952_i();
            this.field_177079_e.setSeed(seed);
            
            matrixStack.func_227860_a_();
            
            IBakedModel model = this.field_177080_a.func_184393_a(itemstack, entityIn.field_70170_p, null);
            boolean is3d = model.func_177556_c();
            int copies = getRenderedAmount(itemstack);
            float lift = is3d ? 0.05F : 0.02F;

            // The lift is applied once, before the loop, so every copy shares it.
            matrixStack.func_227861_a_(0.0D, lift, 0.0D);

            // Only flat models get the 90-degree turn.
            if (!is3d) {
                matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(90.0F));
            }
            
            // The yaw spins each about the vertical: Z for a flat item once it lies down, Y for a 3D
            // model that stands upright.
            matrixStack.func_227863_a_((is3d ? Vector3f.field_229181_d_ : Vector3f.field_229183_f_).func_229187_a_(entityIn.field_70177_z));

            for(int j1 = 0; j1 < copies; ++j1) {
                matrixStack.func_227860_a_();
                // The first copy stays centered. Each later copy draws three floats, each mapped
                // to [-0.15, 0.15): a draw of 0.75 gives (1.5 - 1) × 0.15 = 0.075.
                if (j1 > 0) {
                    float xOff = (this.field_177079_e.nextFloat() * 2.0F - 1.0F) * 0.15F;
                    float yOff = (this.field_177079_e.nextFloat() * 2.0F - 1.0F) * 0.15F;
                    float zOff = (this.field_177079_e.nextFloat() * 2.0F - 1.0F) * 0.15F;
                    // 3D copies halve the second offset, so 0.075 becomes 0.0375; flat copies use
                    // only the first two offsets and leave the third at zero.
                    if (is3d) {
                        matrixStack.func_227861_a_(xOff, yOff * 0.5, zOff);
                    } else {
                        matrixStack.func_227861_a_(xOff, yOff, 0.0D);
                    }
                }

                this.field_177080_a.func_229111_a_(itemstack, ItemCameraTransforms.TransformType.GROUND, false, matrixStack, bufferIn, packedLightIn, OverlayTexture.field_229196_a_, model);
                matrixStack.func_227865_b_();
            }

            matrixStack.func_227865_b_();
        }
    }
}
