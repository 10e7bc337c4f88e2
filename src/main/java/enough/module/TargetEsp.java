/*
 * Tracks the living entity that the client's own player last hit and draws one of three animated
 * effects around it each rendered world frame. onAttack records the entity id and hit time.
 * onRender3D looks that id up, eases fadeProgress toward 1 while the hit is under three seconds
 * old and toward 0 after that, and then translates the matrix stack to the target. The chosen mode
 * then draws there, and every draw method reads fadeProgress and the speed, size and colour
 * settings. The two event handlers share targetId, lastAttackTime and fadeProgress, and the render
 * handler clears targetId once the fade has almost finished.
 */
package enough.module;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Color;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.lwjgl.opengl.GL11;

@RuntimeTag
public class TargetEsp extends Module {

    /**
     * The mode string must match one of the switch cases in onRender3D exactly, or nothing is
     * drawn.
     */
    private final ModeSetting renderMode = new ModeSetting("Вид", "Spirits", "Spirits", "Jello", "Marker");
    private final ColorSetting colorSetting = new ColorSetting("Цвет", new Color(255, 0, 0).getRGB());
    private final NumberSetting speedSetting = new NumberSetting("Скорость", 3.0, 0.1, 10.0, 0.1);
    /**
     * The size is divided by 100 where it is used, so the default of 60 gives a scale of 0.6.
     */
    private final NumberSetting sizeSetting = new NumberSetting("Размер", 60.0, 5.0, 150.0, 1.0);

    private final ResourceLocation glowTexture = new ResourceLocation("enough", "texture/glow_round.png");

    /**
     * -1 means no target, and onRender3D skips the entity lookup while it holds that value.
     */
    private int targetId = -1;
    private long lastAttackTime = 0;
    /**
     * Ranges between 0 and 1, and it scales the alpha of every mode (the scale too in Marker) so
     * the effect fades in and out instead of popping.
     */
    private float fadeProgress = 0.0f;

    public TargetEsp() {
        super("TargetESP", Category.VISUALS, "Подсвечивает цель атаки");
        addSettings(renderMode, colorSetting, speedSetting, sizeSetting);
    }

    @SubscribeEvent
    public void onAttack(AttackEntityEvent event) {
        // Only hits whose player is the same object as mc.field_71439_g and whose target is a
        // LivingEntity replace the tracked id. Each new hit restarts the three-second window.
        if (event.getPlayer() == mc.field_71439_g && event.getTarget() instanceof LivingEntity) {
            this.targetId = event.getTarget().func_145782_y();
            this.lastAttackTime = System.currentTimeMillis();
        }
    }

    @SubscribeEvent
    public void onRender3D(RenderWorldLastEvent event) {
        // The id is resolved again every frame, so the target becomes null when no id is held,
        // when mc.field_71441_e is null, or when the lookup finds nothing.
        Entity target = targetId != -1 && mc.field_71441_e != null ?
                mc.field_71441_e.func_73045_a(targetId) : null;

        // All four conditions must hold: a living target, true from func_70089_S, false from
        // func_82150_aj, and a hit less than 3000 ms ago.
        boolean shouldRender = target instanceof LivingEntity
                && target.func_70089_S()
                && !target.func_82150_aj()
                && (System.currentTimeMillis() - lastAttackTime < 3000);

        // The new fade is computed from the old one with factor 0.1 and a goal of 1 or 0. Because
        // it runs once per frame, the fade speed depends on the frame rate.
        this.fadeProgress = MathHelper.func_219799_g(0.1f, this.fadeProgress, shouldRender ? 1.0f : 0.0f);

        // Once the goal is 0 and the fade has dropped under 0.05, the target is forgotten. Until
        // then an expired target keeps drawing with a shrinking alpha.
        if (fadeProgress < 0.05f && !shouldRender) {
            targetId = -1;
            return;
        }

        // This covers a frame where the fade is still visible but the entity can no longer be
        // found. The method returns without resetting the id, so the lookup is tried again next
        // frame.
        if (!(target instanceof LivingEntity)) return;
        LivingEntity livingTarget = (LivingEntity) target;

        float partial = event.getPartialTicks();
        // Each axis combines partial with the target's two coordinate fields, which keeps the
        // effect in step with the rendered entity between ticks.
        double x = MathHelper.func_219803_d(partial, livingTarget.field_70169_q, livingTarget.func_226277_ct_());
        double y = MathHelper.func_219803_d(partial, livingTarget.field_70167_r, livingTarget.func_226278_cu_());
        double z = MathHelper.func_219803_d(partial, livingTarget.field_70166_s, livingTarget.func_226281_cx_());

        Vector3d camPos = mc.field_71460_t.func_215316_n().func_216785_c();
        MatrixStack matrix = event.getMatrixStack();

        // This push is paired with the pop at the end of the method. The translation by the target
        // position minus the camera position makes the origin of every draw method the target's
        // base.
        matrix.func_227860_a_();
        matrix.func_227861_a_(x - camPos.field_72450_a, y - camPos.field_72448_b, z - camPos.field_72449_c);

        // Spirits and Marker use only the height, while Jello also uses the width to size its
        // ring.
        switch (renderMode.getValue()) {
            case "Spirits": drawSpirits(matrix, livingTarget.func_213302_cg()); break;
            case "Jello": drawJello(matrix, livingTarget.func_213302_cg(), livingTarget.func_213311_cf()); break;
            case "Marker": drawMarker(matrix, livingTarget.func_213302_cg()); break;
        }

        matrix.func_227865_b_();
    }

    /**
     * Draws 30 pairs of glow sprites that chase each other in a circle, one trail at half the
     * target's height and a mirrored trail at 0.4 above its base.
     */
    private void drawSpirits(MatrixStack matrixStack, float height) {
        float speed = (float) speedSetting.getValue();
        float size = (float) sizeSetting.getValue() / 100f;
        int color = colorSetting.getRgb();
        // With speed 3 the divisor is 400 / 3 ≈ 133.3 ms, so the orbit angle advances about 7.5
        // radians per second.
        double time = System.currentTimeMillis() / (400.0 / speed);

        RenderSystem.enableBlend();
        // Depth writing is switched off so the overlapping translucent sprites do not hide each
        // other, and it is switched back on at the end. Depth testing stays on, so terrain still
        // covers the sprites.
        RenderSystem.depthMask(false);
        RenderSystem.enableDepthTest();
        RenderSystem.disableCull();
        RenderSystem.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        // The glow texture stays bound for every drawSprite call in the loop below, because
        // drawSprite does not bind one itself.
        mc.func_110434_K().func_110577_a(glowTexture);

        Vector3d centerTop = new Vector3d(0, height / 2.0, 0);
        Vector3d centerBottom = new Vector3d(0, 0, 0);
        int particles = 30;

        for (int i = 0; i < particles; i++) {
            // Alpha falls in a straight line along the trail. For example, at full fade i = 0
            // gives 1.0 and i = 29 gives about 0.033.
            float alpha = (1f - (float)i / particles) * fadeProgress;
            if (alpha < 0) alpha = 0;
            // Each later sprite is 2% of the base size smaller, so i = 29 is drawn at 0.42 × size.
            float s = size * (1f - (i * 0.02f));

            // Each sprite lags 0.05 radians behind the one before it, which makes the 30 sprites
            // form a tail rather than sit on one point.
            double rotation = time - (i * 0.05);

            // The orbit radius is fixed at 0.6 blocks and does not follow the size setting or the
            // target's width.
            double xOffset = Math.cos(rotation) * 0.6;
            double zOffset = Math.sin(rotation) * 0.6;
            double yOffset = Math.sin(rotation * 2) * 0.1;

            drawSprite(matrixStack, centerTop.field_72450_a + xOffset, centerTop.field_72448_b + yOffset, centerTop.field_72449_c + zOffset, s, color, alpha);

            // Negating the x and z offsets puts the lower sprite on the opposite side of the
            // circle from the upper one. Its bob uses cosine where the upper one uses sine.
            drawSprite(matrixStack, centerBottom.field_72450_a - xOffset, centerBottom.field_72448_b + 0.4 + Math.cos(rotation * 2) * 0.1, centerBottom.field_72449_c - zOffset, s, color, alpha);
        }

        RenderSystem.enableCull();
        RenderSystem.depthMask(true);
        RenderSystem.disableBlend();
    }

    /**
     * Draws a translucent cylinder wall around the target that fades out upward, with an opaque
     * ring at its base, and its top edge pulses.
     */
    private void drawJello(MatrixStack matrixStack, float height, float width) {
        int color = colorSetting.getRgb();
        // The channels come from the packed RGB int, and its alpha byte is ignored. For example,
        // 0xFF0000 gives r = 1, g = 0 and b = 0.
        float r = ((color >> 16) & 0xFF) / 255f;
        float g = ((color >> 8) & 0xFF) / 255f;
        float b = (color & 0xFF) / 255f;

        // The absolute sine keeps the pulse between 0 and 1, so the top of the wall rises from
        // half the height to half the height + 0.2.
        double pulse = Math.abs(Math.sin(System.currentTimeMillis() / 1000.0 * speedSetting.getValue()));
        double liquidHeight = height / 2.0 + (pulse * 0.2);
        float radius = width * 1.3f;

        RenderSystem.enableBlend();
        RenderSystem.disableTexture();
        RenderSystem.disableCull();
        RenderSystem.depthMask(false);
        RenderSystem.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        // Smooth shading blends the alpha between the transparent top and semi-opaque bottom
        // vertices. The shading is set back to flat afterwards so later draws are not affected.
        RenderSystem.shadeModel(GL11.GL_SMOOTH);

        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder bufferBuilder = tessellator.func_178180_c();
        Matrix4f matrix = matrixStack.func_227866_c_().func_227870_a_();

        bufferBuilder.func_181668_a(GL11.GL_TRIANGLE_STRIP, DefaultVertexFormats.field_181706_f);
        int segments = 30;
        // Running i up to and including segments gives 31 vertex pairs, and the last pair repeats
        // the first at 360°, which closes the strip. Each step is 12°.
        for (int i = 0; i <= segments; i++) {
            double angle = i * 360.0 / segments * Math.toRadians(1);
            float x = (float) (Math.sin(angle) * radius);
            float z = (float) (Math.cos(angle) * radius);
            // Each column gets its top vertex at alpha 0 and its bottom vertex at 0.6 × fade,
            // giving a wall that fades out toward the top.
            bufferBuilder.func_227888_a_(matrix, x, (float) liquidHeight, z).func_227885_a_(r, g, b, 0.0f).func_181675_d();
            bufferBuilder.func_227888_a_(matrix, x, 0, z).func_227885_a_(r, g, b, 0.6f * fadeProgress).func_181675_d();
        }
        tessellator.func_78381_a();

        RenderSystem.lineWidth(2.0f);
        bufferBuilder.func_181668_a(GL11.GL_LINE_LOOP, DefaultVertexFormats.field_181706_f);
        // A line loop already closes itself, so the 31st point only repeats the first.
        for (int i = 0; i <= segments; i++) {
            double angle = i * 360.0 / segments * Math.toRadians(1);
            float x = (float) (Math.sin(angle) * radius);
            float z = (float) (Math.cos(angle) * radius);
            bufferBuilder.func_227888_a_(matrix, x, 0, z).func_227885_a_(r, g, b, 1.0f * fadeProgress).func_181675_d();
        }
        tessellator.func_78381_a();

        RenderSystem.shadeModel(GL11.GL_FLAT);
        RenderSystem.enableTexture();
        RenderSystem.enableCull();
        RenderSystem.depthMask(true);
        RenderSystem.disableBlend();
    }

    /**
     * Draws a spinning, bobbing inverted pyramid above the target's head, and the fade shrinks it
     * as well as dimming it.
     */
    private void drawMarker(MatrixStack matrixStack, float height) {
        int color = colorSetting.getRgb();
        double time = System.currentTimeMillis() / 1000.0 * speedSetting.getValue();
        // With size 60 and full fade the scale is 0.6 × 0.5 = 0.3. A fade of 0 collapses the
        // marker to nothing.
        float scale = (float) (sizeSetting.getValue() / 100f) * fadeProgress * 0.5f;

        float r = ((color >> 16) & 0xFF) / 255f;
        float g = ((color >> 8) & 0xFF) / 255f;
        float b = (color & 0xFF) / 255f;

        // This nested push keeps the bob, spin and scale local to the marker, and the pop at the
        // end of the method returns the caller's translation unchanged.
        matrixStack.func_227860_a_();
        // The marker sits 0.8 above the target's height and bobs by ±0.2 at three times the
        // animation time.
        matrixStack.func_227861_a_(0, height + 0.8 + Math.sin(time * 3) * 0.2, 0);
        // The rotation angle is time × 100, so the spin rate scales with the speed setting.
        matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_((float) (time * 100)));

        matrixStack.func_227862_a_(scale, scale, scale);

        RenderSystem.enableBlend();
        RenderSystem.disableTexture();
        RenderSystem.disableCull();
        RenderSystem.depthMask(false);

        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder bufferBuilder = tessellator.func_178180_c();
        Matrix4f matrix = matrixStack.func_227866_c_().func_227870_a_();

        bufferBuilder.func_181668_a(GL11.GL_TRIANGLES, DefaultVertexFormats.field_181706_f);

        float top = 1.0f;
        float bottom = -1.0f;
        float radius = 0.5f;

        // The next four triangles all run from the point at y = −1 to consecutive corners of the 1
        // × 1 square at y = 1, which forms the four sides. The point is more opaque than the
        // corners.
        bufferBuilder.func_227888_a_(matrix, 0, bottom, 0).func_227885_a_(r, g, b, 1.0f).func_181675_d();

        bufferBuilder.func_227888_a_(matrix, -radius, top, radius).func_227885_a_(r, g, b, 0.6f).func_181675_d();
        bufferBuilder.func_227888_a_(matrix, radius, top, radius).func_227885_a_(r, g, b, 0.6f).func_181675_d();

        bufferBuilder.func_227888_a_(matrix, 0, bottom, 0).func_227885_a_(r, g, b, 1.0f).func_181675_d();
        bufferBuilder.func_227888_a_(matrix, radius, top, radius).func_227885_a_(r, g, b, 0.6f).func_181675_d();
        bufferBuilder.func_227888_a_(matrix, radius, top, -radius).func_227885_a_(r, g, b, 0.6f).func_181675_d();

        bufferBuilder.func_227888_a_(matrix, 0, bottom, 0).func_227885_a_(r, g, b, 1.0f).func_181675_d();
        bufferBuilder.func_227888_a_(matrix, radius, top, -radius).func_227885_a_(r, g, b, 0.6f).func_181675_d();
        bufferBuilder.func_227888_a_(matrix, -radius, top, -radius).func_227885_a_(r, g, b, 0.6f).func_181675_d();

        bufferBuilder.func_227888_a_(matrix, 0, bottom, 0).func_227885_a_(r, g, b, 1.0f).func_181675_d();
        bufferBuilder.func_227888_a_(matrix, -radius, top, -radius).func_227885_a_(r, g, b, 0.6f).func_181675_d();
        bufferBuilder.func_227888_a_(matrix, -radius, top, radius).func_227885_a_(r, g, b, 0.6f).func_181675_d();

        // The last two triangles split the top square along one diagonal to cap the pyramid at a
        // lower alpha.
        bufferBuilder.func_227888_a_(matrix, -radius, top, radius).func_227885_a_(r, g, b, 0.4f).func_181675_d();
        bufferBuilder.func_227888_a_(matrix, -radius, top, -radius).func_227885_a_(r, g, b, 0.4f).func_181675_d();
        bufferBuilder.func_227888_a_(matrix, radius, top, -radius).func_227885_a_(r, g, b, 0.4f).func_181675_d();
        bufferBuilder.func_227888_a_(matrix, -radius, top, radius).func_227885_a_(r, g, b, 0.4f).func_181675_d();
        bufferBuilder.func_227888_a_(matrix, radius, top, -radius).func_227885_a_(r, g, b, 0.4f).func_181675_d();
        bufferBuilder.func_227888_a_(matrix, radius, top, radius).func_227885_a_(r, g, b, 0.4f).func_181675_d();

        tessellator.func_78381_a();

        RenderSystem.enableCull();
        RenderSystem.enableTexture();
        RenderSystem.depthMask(true);
        RenderSystem.disableBlend();

        matrixStack.func_227865_b_();
    }

    /**
     * Draws one unit quad of the currently bound texture at the given offset, scaled and tinted.
     * Its own push and pop keep the caller's stack unchanged.
     */
    private void drawSprite(MatrixStack stack, double x, double y, double z, float scale, int color, float alpha) {
        stack.func_227860_a_();
        stack.func_227861_a_(x, y, z);
        // The quad is rotated by the quaternion from mc.func_175598_ae() before it is scaled, so
        // each sprite gets the same orientation.
        stack.func_227863_a_(mc.func_175598_ae().func_229098_b_());
        stack.func_227862_a_(scale, scale, scale);

        float r = ((color >> 16) & 0xFF) / 255f;
        float g = ((color >> 8) & 0xFF) / 255f;
        float b = (color & 0xFF) / 255f;

        Matrix4f matrix = stack.func_227866_c_().func_227870_a_();
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder builder = tessellator.func_178180_c();

        builder.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181709_i);

        // The v coordinates are flipped relative to y, so row 0 of the texture sits at the top
        // edge (y = +0.5).
        builder.func_227888_a_(matrix, -0.5f, -0.5f, 0).func_225583_a_(0, 1).func_227885_a_(r, g, b, alpha).func_181675_d();
        builder.func_227888_a_(matrix, 0.5f, -0.5f, 0).func_225583_a_(1, 1).func_227885_a_(r, g, b, alpha).func_181675_d();
        builder.func_227888_a_(matrix, 0.5f, 0.5f, 0).func_225583_a_(1, 0).func_227885_a_(r, g, b, alpha).func_181675_d();
        builder.func_227888_a_(matrix, -0.5f, 0.5f, 0).func_225583_a_(0, 0).func_227885_a_(r, g, b, alpha).func_181675_d();

        tessellator.func_78381_a();
        stack.func_227865_b_();
    }
}
