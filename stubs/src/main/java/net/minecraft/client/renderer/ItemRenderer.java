// Stand-in for net.minecraft.client.renderer.ItemRenderer (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import java.awt.Color;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.model.IBakedModel;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.texture.AtlasTexture;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.world.World;

/** Items are drawn as one flat quad, one unit wide, centred on the current matrix. */
public class ItemRenderer {
    /**
     * Every item gets this one model, whose isGui3d always answers false, unlike the game, which
     * looks up each item's own baked model and applies its overrides.
     */
    private static final IBakedModel FLAT_ITEM = () -> false;
    private static final ResourceLocation BLOCKS_ATLAS = new ResourceLocation("textures/atlas/blocks.png");
    private final RenderType itemType = RenderType.func_228642_d_(BLOCKS_ATLAS);
    private final TextureManager textureManager;

    /** Registers the block and item atlas, as the game's model manager does. */
    public ItemRenderer(TextureManager textureManager) {
        this.textureManager = textureManager;
        textureManager.func_229263_a_(BLOCKS_ATLAS, new AtlasTexture(BLOCKS_ATLAS));
    }

    /** Every item of this host has a flat (generated) model. */
    public IBakedModel func_184393_a(ItemStack stack, World world, LivingEntity entity) { return FLAT_ITEM; }

    /**
     * Unlike the game, which draws the model's baked quads with the transform for transformType
     * and uses the given light and overlay, this stub draws one white quad over the whole blocks
     * atlas and ignores transformType, leftHand, light, overlay and model.
     */
    public void func_229111_a_(ItemStack stack, ItemCameraTransforms.TransformType transformType, boolean leftHand, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight, int packedOverlay, IBakedModel model) {
        if (stack.func_190926_b()) return;
        Matrix4f m = matrixStack.func_227866_c_().func_227870_a_();
        IVertexBuilder builder = buffer.getBuffer(itemType);
        for (int c : new int[] {0, 1, 3, 2}) {
            builder.func_227888_a_(m, (c & 1) - 0.5F, (c >> 1) - 0.5F, 0.0F).func_227885_a_(1.0F, 1.0F, 1.0F, 1.0F).func_225583_a_(c & 1, 1 - (c >> 1)).func_181675_d();
        }
    }

    public void func_229109_a_(LivingEntity entity, ItemStack stack, ItemCameraTransforms.TransformType transformType, boolean leftHand, MatrixStack matrixStack, IRenderTypeBuffer buffer, World world, int packedLight, int packedOverlay) {
        if (!stack.func_190926_b()) func_229111_a_(stack, transformType, leftHand, matrixStack, buffer, packedLight, packedOverlay, func_184393_a(stack, world, entity));
    }

    /** renderItemAndEffectIntoGUI: the item as a 16x16 square at x, y. */
    public void func_180450_b(ItemStack stack, int x, int y) {
        textureManager.func_110577_a(BLOCKS_ATLAS);
        MatrixStack matrixStack = new MatrixStack();
        matrixStack.func_227861_a_(x + 8, y + 8, 150.0D);
        matrixStack.func_227862_a_(16.0F, -16.0F, 16.0F);
        IRenderTypeBuffer.Impl buffer = new IRenderTypeBuffer.Impl();
        func_229111_a_(stack, ItemCameraTransforms.TransformType.GUI, false, matrixStack, buffer, 0xF000F0, OverlayTexture.field_229196_a_, func_184393_a(stack, null, null));
        buffer.func_228461_a_();
    }

    /** renderItemOverlayIntoGUI: the count (or the given text) and, for a damaged item, the durability bar. */
    public void func_180453_a(FontRenderer font, ItemStack stack, int x, int y, String text) {
        if (stack.func_190926_b()) return;
        if (stack.func_190916_E() != 1 || text != null) {
            String s = text == null ? String.valueOf(stack.func_190916_E()) : text;
            MatrixStack matrixStack = new MatrixStack();
            matrixStack.func_227861_a_(0.0D, 0.0D, 200.0D);
            font.func_238405_a_(matrixStack, s, x + 19 - 2 - font.func_78256_a(s), y + 6 + 3, 0xFFFFFF);
        }
        if (stack.func_77984_f() && stack.func_77952_i() > 0) {
            float health = (float) stack.func_77952_i() / stack.func_77958_k();
            int color = Color.HSBtoRGB(Math.max(0.0F, 1.0F - health) / 3.0F, 1.0F, 1.0F);
            BufferBuilder builder = Tessellator.func_178181_a().func_178180_c();
            draw(builder, x + 2, y + 13, 13, 2, 0xFF000000);
            draw(builder, x + 2, y + 13, Math.round(13.0F - health * 13.0F), 1, color | 0xFF000000);
        }
    }

    private void draw(BufferBuilder builder, int x, int y, int width, int height, int color) {
        builder.func_181668_a(7, DefaultVertexFormats.field_181706_f);
        float r = (color >> 16 & 255) / 255.0F, g = (color >> 8 & 255) / 255.0F, b = (color & 255) / 255.0F, a = (color >>> 24) / 255.0F;
        builder.func_225582_a_(x, y, 0.0D).func_227885_a_(r, g, b, a).func_181675_d();
        builder.func_225582_a_(x, y + height, 0.0D).func_227885_a_(r, g, b, a).func_181675_d();
        builder.func_225582_a_(x + width, y + height, 0.0D).func_227885_a_(r, g, b, a).func_181675_d();
        builder.func_225582_a_(x + width, y, 0.0D).func_227885_a_(r, g, b, a).func_181675_d();
        Tessellator.func_178181_a().func_78381_a();
    }
}
