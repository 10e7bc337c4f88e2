/*
 * Replaces the first-person hand item render while SwingAnimation or ViewModelModule is enabled,
 * and leaves vanilla in every other case. onRenderArmWithItem runs at the head of
 * renderArmWithItem. It returns without cancelling when the mod isn't set up, while that hand's
 * item is in use, or for excluded stacks. Otherwise it pushes the matrix stack and applies the
 * module's offset, mirrored for the left side. It then applies either the SwingAnimation transform
 * or the two vanilla-style helpers, renders through the shadowed ItemRenderer, pops and cancels.
 * Each push is matched by a pop before the cancel.
 */
package enough.mixin;

import enough.module.SwingAnimation;
import enough.module.ViewModelModule;

import com.mojang.blaze3d.matrix.MatrixStack;

import enough.Enough;

import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.renderer.FirstPersonRenderer;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3f;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(FirstPersonRenderer.class)
public abstract class MixinFirstPersonRenderer {

    /**
     * The game's own ItemRenderer, used by all three replacement render calls.
     */
    @Shadow @Final private ItemRenderer field_178112_h;

    @Inject(method = "renderArmWithItem", at = @At("HEAD"), cancellable = true)
    private void onRenderArmWithItem(
        AbstractClientPlayerEntity player,
        float partialTicks,
        float pitch,
        Hand hand,
        float swingProgress,
        ItemStack stack,
        float equippedProg,
        MatrixStack matrixStack,
        IRenderTypeBuffer buffer,
        int combinedLight,
        CallbackInfo ci
    ) {
        // Returning without cancel lets vanilla draw the hand as usual.
        if (Enough.instance == null || Enough.instance.modulesManager == null) {
            return;
        }

        // While this hand's item is in use (eating, drinking, a drawn bow, blocking), vanilla draws
        // it with its use animation.
        if (player.func_184605_cv() > 0 && player.func_184600_cs() == hand) {
            return;
        }

        SwingAnimation swingAnimation = Enough.instance.modulesManager.getModule(SwingAnimation.class);
        ViewModelModule viewModelModule = Enough.instance.modulesManager.getModule(ViewModelModule.class);

        // Main hand animation
        if (hand == Hand.MAIN_HAND) {
            // An empty stack or either of these two items goes to vanilla for the main hand; the
            // off hand excludes only the first of them.
            if (stack.func_190926_b() || stack.func_77973_b() == Items.field_151098_aY || stack.func_77973_b() == Items.field_222114_py) {
                return;
            }

            // SwingAnimation wins over the ViewModel-only path. When both are enabled, the
            // ViewModel offset is applied first, then the swing transform, and the vanilla helpers
            // are skipped.
            if (swingAnimation != null && swingAnimation.isEnabled()) {
                HandSide side = player.func_184591_cq();
                // right picks the transform type and the left-hand flag passed to the render call.
                boolean right = side == HandSide.RIGHT;

                matrixStack.func_227860_a_();
                if (viewModelModule != null && viewModelModule.isEnabled()) {
                    double mx = viewModelModule.mainX.getValue();
                    double my = viewModelModule.mainY.getValue();
                    double mz = viewModelModule.mainZ.getValue();
                    // The X offset is mirrored for a left side, so mainX 0.2 becomes -0.2.
                    if (side == HandSide.LEFT) {
                        mx = -mx;
                    }
                    matrixStack.func_227861_a_(mx, my, mz);
                }

                enough$applySwingTransform(matrixStack, side, swingProgress, swingAnimation);

                // The transform type follows the side, and !right is passed as the left-hand flag.
                field_178112_h.func_229109_a_(
                    player,
                    stack,
                    right ? ItemCameraTransforms.TransformType.FIRST_PERSON_RIGHT_HAND : ItemCameraTransforms.TransformType.FIRST_PERSON_LEFT_HAND,
                    !right,
                    matrixStack,
                    buffer,
                    player.field_70170_p,
                    combinedLight,
                    OverlayTexture.field_229196_a_
                );
                matrixStack.func_227865_b_();

                // The cancel comes after the pop, so the stack is balanced and vanilla does not
                // draw a second copy.
                ci.cancel();
                return;
            }
            
            // ViewModel без SwingAnimation для главной руки
            if (viewModelModule != null && viewModelModule.isEnabled()) {
                HandSide side = player.func_184591_cq();
                boolean right = side == HandSide.RIGHT;
                
                matrixStack.func_227860_a_();
                
                // Применяем позицию ViewModel
                double mx = viewModelModule.mainX.getValue();
                double my = viewModelModule.mainY.getValue();
                double mz = viewModelModule.mainZ.getValue();
                if (side == HandSide.LEFT) {
                    mx = -mx;
                }
                matrixStack.func_227861_a_(mx, my, mz);
                
                // Применяем ванильную позицию предмета
                enough$applyVanillaPosition(matrixStack, side, equippedProg, swingProgress);
                
                // Применяем ванильную анимацию размаха
                enough$applyVanillaSwing(matrixStack, side, swingProgress);
                
                field_178112_h.func_229109_a_(
                    player,
                    stack,
                    right ? ItemCameraTransforms.TransformType.FIRST_PERSON_RIGHT_HAND : ItemCameraTransforms.TransformType.FIRST_PERSON_LEFT_HAND,
                    !right,
                    matrixStack,
                    buffer,
                    player.field_70170_p,
                    combinedLight,
                    OverlayTexture.field_229196_a_
                );
                matrixStack.func_227865_b_();
                
                ci.cancel();
                return;
            }
        }
        // Off hand with ViewModel
        else if (hand == Hand.OFF_HAND && viewModelModule != null && viewModelModule.isEnabled()) {
            if (stack.func_190926_b() || stack.func_77973_b() == Items.field_151098_aY) {
                return;
            }

            // The off hand's side comes from the main arm's HandSide through func_188468_a, and
            // both the mirroring and the transform type follow that side.
            HandSide side = player.func_184591_cq().func_188468_a();
            boolean right = side == HandSide.RIGHT;

            matrixStack.func_227860_a_();
            double ox = viewModelModule.offX.getValue();
            double oy = viewModelModule.offY.getValue();
            double oz = viewModelModule.offZ.getValue();
            if (side == HandSide.LEFT) {
                ox = -ox;
            }
            matrixStack.func_227861_a_(ox, oy, oz);

            enough$applyVanillaPosition(matrixStack, side, equippedProg, swingProgress);
            enough$applyVanillaSwing(matrixStack, side, swingProgress);

            field_178112_h.func_229109_a_(
                player,
                stack,
                right ? ItemCameraTransforms.TransformType.FIRST_PERSON_RIGHT_HAND : ItemCameraTransforms.TransformType.FIRST_PERSON_LEFT_HAND,
                !right,
                matrixStack,
                buffer,
                player.field_70170_p,
                combinedLight,
                OverlayTexture.field_229196_a_
            );
            matrixStack.func_227865_b_();

            ci.cancel();
        }
    }

    @Unique
    private void enough$applySwingTransform(MatrixStack matrixStack, HandSide side, float swingProgress, SwingAnimation swingAnimation) {
        // Дефолтная позиция от SwingAnimation
        matrixStack.func_227861_a_((side == HandSide.RIGHT ? 1 : -1) * 0.56f + swingAnimation.getFirstAngle(), -0.52f + swingAnimation.getSecondAngle(), -0.72f + swingAnimation.getThirdAngle());
        
        // Анимация размаха - ВАЖНО: добавляем её даже если swingProgress=0
        float f = 0;
        // f stays 0 when swingProgress is 0 or less, so the second rotation is exactly
        // getMaxAngle. As f grows it subtracts f times getSwingRange: f 0.5, max 30 and range 40
        // give 30 - 20 = 10.
        if (swingProgress > 0) {
            f = MathHelper.func_76126_a(MathHelper.func_76129_c(swingProgress) * 3.1415927F);
        }
        
        // Применяем анимацию размаха
        matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_((float) swingAnimation.getSwingFrequency()));
        matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_((float) swingAnimation.getMaxAngle() - f * (float) swingAnimation.getSwingRange()));
        matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_((float) swingAnimation.getRestAngle()));
    }

    @Unique
    private void enough$applyVanillaPosition(MatrixStack matrixStack, HandSide side, float equippedProg, float swingProgress) {
        // i is 1 for the right side and -1 for the left, mirroring every X term.
        int i = side == HandSide.RIGHT ? 1 : -1;
        
        
        
        matrixStack.func_227861_a_(
            i * (-0.4f * MathHelper.func_76126_a(MathHelper.func_76129_c(swingProgress) * 3.1415927f)), 
            0.2f * MathHelper.func_76126_a(MathHelper.func_76129_c(swingProgress) * 6.2831855f), 
            -0.2f * MathHelper.func_76126_a(swingProgress * 3.1415927f)
        );
        
        // The base position sinks with equippedProg: at 0.5, Y is -0.52 + 0.5 * -0.6 = -0.82.
        matrixStack.func_227861_a_(i * 0.56f, -0.52f + equippedProg * -0.6f, -0.72f);
    }

    @Unique
   private void enough$applyVanillaSwing(MatrixStack matrixStack, HandSide side, float swingProgress) {
      int i = side == HandSide.RIGHT ? 1 : -1;
      float f = MathHelper.func_76126_a(swingProgress * swingProgress * 3.1415927F);
      // The first and last rotations are scaled by i and the one on field_229179_b_ is not. With f
      // and f1 both 0, the rotations reduce to i * 45 and i * -45 around the same axis.
      matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(i * (45.0F + f * -20.0F)));
      float f1 = MathHelper.func_76126_a(MathHelper.func_76129_c(swingProgress) * 3.1415927F);
      matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(i * f1 * -20.0F));
      matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(f1 * -80.0F));
      matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(i * -45.0F));
   }
}
