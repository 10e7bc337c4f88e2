/*
 * Spawns a burst of small fading quads when the local player jumps, then moves and draws them on
 * each rendered world frame. onJump builds Particle objects from the count, spread and speed
 * settings and adds them to the shared particles list. onRenderWorld advances every particle by a
 * frame-time factor, drops the faded ones and draws the rest as textured or plain quads. Colour
 * and base size are read from the settings at draw time, so changing them also affects particles
 * already in flight.
 */
package enough.module;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Color;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Quaternion;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.lwjgl.opengl.GL11;

@RuntimeTag
public class JumpParticles extends Module {
    private final ModeSetting typeSetting = new ModeSetting("Тип", "Пыль", "Пыль", "Текстура");
    private final ModeSetting shapeSetting = new ModeSetting("Вид", "Star", "Star", "Heart", "Dollar", "Glow", "Snowflake", "Sparkle");
    private final ColorSetting colorSetting = new ColorSetting("Цвет", new Color(255, 255, 255).getRGB());
    private final NumberSetting countSetting = new NumberSetting("Кол-во", 10.0, 1.0, 50.0, 1.0);
    private final NumberSetting sizeSetting = new NumberSetting("Размер", 0.4, 0.1, 2.0, 0.1);
    private final NumberSetting speedSetting = new NumberSetting("Скорость", 1.0, 0.1, 3.0, 0.1);
    private final NumberSetting spreadSetting = new NumberSetting("Разброс", 0.3, 0.1, 1.0, 0.1);

    /**
     * Iteration works on a snapshot, so particles added by onJump and the removeIf between the two
     * render loops do not disturb a loop in progress.
     */
    private final List<Particle> particles = new CopyOnWriteArrayList<>();
    private final Random random = new Random();
    /**
     * This is only refreshed on frames that have particles, so the first frame after an idle spell
     * sees a large gap and is clamped to a delta of 3.
     */
    private long lastFrameTime = System.currentTimeMillis();

    public JumpParticles() {
        super("JumpParticles", Category.VISUALS, "Эффекты при прыжке");
        addSettings(typeSetting, shapeSetting, colorSetting, countSetting, sizeSetting, speedSetting, spreadSetting);
    }

    @SubscribeEvent
    public void onJump(LivingEvent.LivingJumpEvent event) {
        // Only the local player's jumps spawn particles; every other entity's jump is ignored.
        if (event.getEntity() != mc.field_71439_g) return;

        int count = (int) countSetting.getValue();
        double spread = spreadSetting.getValue();
        double speed = speedSetting.getValue();

        // Null selects the untextured branch of the renderer for every particle of this jump,
        // because the type is fixed per particle at spawn time.
        ResourceLocation texture = null;

        if (typeSetting.matches("Текстура")) {
            texture = createTexture(shapeSetting.getValue());
        }

        for (int i = 0; i < count; i++) {
            // x and z are jittered by up to ±0.25 blocks ((nextDouble() - 0.5) * 0.5).
            double x = mc.field_71439_g.func_226277_ct_() + (random.nextDouble() - 0.5) * 0.5;
            double y = mc.field_71439_g.func_226278_cu_();
            double z = mc.field_71439_g.func_226281_cx_() + (random.nextDouble() - 0.5) * 0.5;

            // Each horizontal axis gets a speed within ±spread/2, for example ±0.15 for spread
            // 0.3, and the vertical speed is only upward, in [0, 0.2 * speed).
            double vx = (random.nextDouble() - 0.5) * spread;
            double vz = (random.nextDouble() - 0.5) * spread;
            double vy = random.nextDouble() * 0.2 * speed; // Slightly up

            particles.add(new Particle(new Vector3d(x, y, z), new Vector3d(vx, vy, vz), texture));
        }
    }

    @SubscribeEvent
    public void onRenderWorld(RenderWorldLastEvent event) {
        if (particles.isEmpty()) return;

        long currentTime = System.currentTimeMillis();
        // Elapsed time is measured in 60 fps frames, so a 33 ms gap gives delta ≈ 1.98; this keeps
        // motion and fading at the same pace at any frame rate.
        float delta = (currentTime - lastFrameTime) / 16.6666f;

        // Clamping delta to [0.05, 3] keeps a long stall from throwing particles far and a
        // near-zero gap from freezing them.
        if (delta > 3.0f)
            delta = 3.0f;

        if (delta < 0.05f)
            delta = 0.05f;

        lastFrameTime = currentTime;

        MatrixStack matrixStack = event.getMatrixStack();
        Vector3d camPos = mc.field_71460_t.func_215316_n().func_216785_c();

        RenderSystem.pushMatrix();

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();
        // Turning off depth writes lets translucent quads overlap without hiding each other, and
        // turning off culling shows each quad from both sides; all of these states are restored at
        // the end.
        RenderSystem.depthMask(false);

        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();

        for (Particle p : particles) {
            p.update(delta);
        }
        // Alpha drops by 0.02 per frame unit, so at delta 1 a particle lasts about 50 frames
        // before it is removed here.
        particles.removeIf(p -> p.alpha <= 0);

        for (Particle p : particles) {
            matrixStack.func_227860_a_();
            matrixStack.func_227861_a_(p.position.field_72450_a - camPos.field_72450_a, p.position.field_72448_b - camPos.field_72448_b, p.position.field_72449_c - camPos.field_72449_c);

            Quaternion rotation = mc.field_71460_t.func_215316_n().func_227995_f_();
            matrixStack.func_227863_a_(rotation);

            // For example, 0.4 * 0.5 = 0.2 just before a particle fades out.
            float scale = (float) sizeSetting.getValue() * p.scale;
            matrixStack.func_227862_a_(scale, scale, scale);

            Matrix4f matrix = matrixStack.func_227866_c_().func_227870_a_();
            int rgb = colorSetting.getRgb();
            // The alpha byte of the setting is ignored; each particle's own fade value is used
            // instead.
            float r = ((rgb >> 16) & 0xFF) / 255.0F;
            float g = ((rgb >> 8) & 0xFF) / 255.0F;
            float b = (rgb & 0xFF) / 255.0F;
            float a = p.alpha;

            if (p.texture != null) {
                mc.func_110434_K().func_110577_a(p.texture);
                buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181709_i);

                buffer.func_227888_a_(matrix, -0.5f, -0.5f, 0.0F).func_225583_a_(0.0F, 1.0F).func_227885_a_(r, g, b, a).func_181675_d();
                buffer.func_227888_a_(matrix, 0.5f, -0.5f, 0.0F).func_225583_a_(1.0F, 1.0F).func_227885_a_(r, g, b, a).func_181675_d();
                buffer.func_227888_a_(matrix, 0.5f, 0.5f, 0.0F).func_225583_a_(1.0F, 0.0F).func_227885_a_(r, g, b, a).func_181675_d();
                buffer.func_227888_a_(matrix, -0.5f, 0.5f, 0.0F).func_225583_a_(0.0F, 0.0F).func_227885_a_(r, g, b, a).func_181675_d();

                tessellator.func_78381_a();
            } else {
                // Texturing is switched off so only the vertex colour shows, then switched back on
                // afterwards.
                RenderSystem.disableTexture();

                buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);

                buffer.func_227888_a_(matrix, -0.5f, -0.5f, 0.0F).func_227885_a_(r, g, b, a).func_181675_d();
                buffer.func_227888_a_(matrix, 0.5f, -0.5f, 0.0F).func_227885_a_(r, g, b, a).func_181675_d();
                buffer.func_227888_a_(matrix, 0.5f, 0.5f, 0.0F).func_227885_a_(r, g, b, a).func_181675_d();
                buffer.func_227888_a_(matrix, -0.5f, 0.5f, 0.0F).func_227885_a_(r, g, b, a).func_181675_d();

                tessellator.func_78381_a();

                RenderSystem.enableTexture();
            }

            matrixStack.func_227865_b_();
        }

        RenderSystem.depthMask(true);
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
        RenderSystem.popMatrix();
    }

    private ResourceLocation createTexture(String shape) {
        // For example, the shape "Heart" becomes texture/particles/heart.png in the enough
        // namespace.
        return new ResourceLocation("enough", "texture/particles/" + shape.toLowerCase() + ".png");
    }

    static class Particle {
        Vector3d position;
        Vector3d motion;
        ResourceLocation texture;
        float alpha = 1.0f;
        float scale = 1.0f;

        public Particle(Vector3d pos, Vector3d motion, ResourceLocation texture) {
            this.position = pos;
            this.motion = motion;
            this.texture = texture;
        }

        /**
         * Position moves by motion * delta, then vertical motion loses 0.01 per unit as gravity;
         * scale shrinks at half the fade rate, so it is still 0.5 when alpha reaches 0.
         */
        public void update(float deltaTime) {
            position = position.func_178787_e(motion.func_186678_a(deltaTime));
            motion = motion.func_72441_c(0, -0.01 * deltaTime, 0);

            alpha -= 0.02f * deltaTime;
            scale -= 0.01f * deltaTime;
            if (scale < 0)
                scale = 0;
        }
    }
}
