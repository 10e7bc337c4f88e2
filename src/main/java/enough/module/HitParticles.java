/*
 * Spawns textured particles at a target each time the player attacks it, then moves, fades and
 * draws them every world render frame until they vanish. onAttack picks a starting velocity per
 * particle from the chosen pattern and adds the particles to a shared list. onRenderWorld advances
 * each one through updateParticle by the real time elapsed, draws it as a quad in camera-relative
 * space, and then removes the faded ones. lastUpdateMillis carries the timing between frames and
 * is reset when a burst starts on an empty list.
 */
package enough.module;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Quaternion;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.lwjgl.opengl.GL11;

@RuntimeTag
public class HitParticles extends Module {

    /**
     * Chooses which case in onAttack shapes the starting velocities; a value that matches no case
     * leaves velocity at its default.
     */
    private final ModeSetting typeSetting = new ModeSetting("Тип", "Explosion", "Explosion", "Firework", "Heart", "Orbit", "Fountain");
    private final ModeSetting textureSetting = new ModeSetting("Текстура", "Star", "Star", "Heart", "Dollar", "Glow", "Snowflake", "Sparkle");
    private final NumberSetting countSetting = new NumberSetting("Кол-во", 15, 1, 100, 1);
    private final NumberSetting sizeSetting = new NumberSetting("Размер", 0.5, 0.1, 3.0, 0.1);
    private final NumberSetting explosionForceSetting = new NumberSetting("Сила взрыва", 0.8, 0.1, 5.0, 0.1);
    /**
     * Per-frame motion multiplier, kept between 0.80 and 0.99, and raised to the frame delta in
     * updateParticle.
     */
    private final NumberSetting resistanceSetting = new NumberSetting("Сопротивление", 0.91, 0.80, 0.99, 0.01);
    private final BooleanSetting physicsSetting = new BooleanSetting("Физика", true);

    /**
     * Written by onAttack and read and pruned by onRenderWorld; copy-on-write iteration walks a
     * snapshot, so particles added during a frame are first seen on the next frame.
     */
    private final List<Particle> particles = new CopyOnWriteArrayList<>();
    private final Random random = new Random();
    /**
     * Time of the last physics step; onRenderWorld measures the next delta from it.
     */
    private long lastUpdateMillis = System.currentTimeMillis();

    public HitParticles() {
        super("HitParticles", Category.VISUALS, "Партиклы при ударе");
        addSettings(typeSetting, textureSetting, countSetting, sizeSetting, explosionForceSetting, resistanceSetting, physicsSetting);
    }

    @SubscribeEvent
    public void onAttack(AttackEntityEvent event) {
        // Only attacks by mc.field_71439_g spawn particles, and a null target is ignored.
        if (event.getTarget() == null || event.getPlayer() != mc.field_71439_g) return;

        // While the list is empty onRenderWorld returns early and leaves this clock untouched, so
        // without this reset the first frame of a new burst would see a long idle gap and hit the
        // 3-frame cap.
        if (particles.isEmpty()) {
            lastUpdateMillis = System.currentTimeMillis();
        }

        Entity target = event.getTarget();
        int count = (int) countSetting.getValue();
        // The setting is scaled down, so the default 0.8 gives a base force of 0.04.
        double force = explosionForceSetting.getValue() * 0.05;
        ResourceLocation texture = getTexture(textureSetting.getValue());

        double targetX = target.func_226277_ct_();
        // Particles start above the target's base, offset by 0.6 times the value from
        // func_213302_cg.
        double targetY = target.func_226278_cu_() + target.func_213302_cg() * 0.6;
        double targetZ = target.func_226281_cx_();

        for (int i = 0; i < count; i++) {
            Vector3d velocity = Vector3d.field_186680_a;
            switch (typeSetting.getValue()) {
                case "Explosion":
                    // The factor passed to func_186678_a is force times 0.5 to 1.5, so 0.02 to
                    // 0.06 at the default force.
                    velocity = new Vector3d(random.nextDouble() - 0.5, random.nextDouble() - 0.5, random.nextDouble() - 0.5).func_72432_b().func_186678_a(force * (0.5 + random.nextDouble()));
                    break;
                case "Firework":
                    double theta = random.nextDouble() * Math.PI;
                    double phi = random.nextDouble() * Math.PI * 2;
                    double speed = force * (0.8 + random.nextDouble() * 0.3);
                    // Spherical coordinates with theta from the z axis: theta 0 gives (0, 0,
                    // speed) and theta π/2 with phi 0 gives (speed, 0, 0).
                    velocity = new Vector3d(speed * Math.sin(theta) * Math.cos(phi), speed * Math.sin(theta) * Math.sin(phi), speed * Math.cos(theta));
                    break;
                case "Fountain":
                    // The sideways parts stay within ±0.2 against an upward 0.8, so the spray
                    // leans upward with a factor of force times 1.2 to 2.2.
                    velocity = new Vector3d((random.nextDouble() - 0.5) * 0.4, 0.8, (random.nextDouble() - 0.5) * 0.4).func_72432_b().func_186678_a(force * (1.2 + random.nextDouble()));
                    break;
                case "Orbit":
                    double angle = random.nextDouble() * Math.PI * 2;
                    double spiralForce = force * (0.8 + random.nextDouble() * 0.5);
                    // Horizontal spread at a random angle with strength force times 0.8 to 1.3;
                    // the vertical part stays within ±0.05.
                    velocity = new Vector3d(Math.cos(angle) * spiralForce, (random.nextDouble() - 0.5) * 0.1, Math.sin(angle) * spiralForce);
                    break;
                case "Heart":
                    // heart curve in the XY plane, then turned by a random yaw
                    double heartAngle = random.nextDouble() * 2 * Math.PI;
                    double heartX = 16 * Math.pow(Math.sin(heartAngle), 3);
                    // At angle 0 this gives (0, 5) and at π it gives (0, -17), the curve's top
                    // notch and bottom point.
                    double heartY = 13 * Math.cos(heartAngle) - 5 * Math.cos(2 * heartAngle) - 2 * Math.cos(3 * heartAngle) - Math.cos(4 * heartAngle);
                    velocity = new Vector3d(heartX, heartY, 0).func_72432_b().func_186678_a(force * 1.2);
                    velocity = rotateAroundY(velocity, random.nextDouble() * Math.PI * 2);
                    break;
            }
            particles.add(new Particle(new Vector3d(targetX, targetY, targetZ), velocity, texture));
        }
    }

    @SubscribeEvent
    public void onRenderWorld(RenderWorldLastEvent event) {
        if (particles.isEmpty()) return;

        long now = System.currentTimeMillis();
        // elapsed time measured in 60 FPS frames
        float deltaFrames = (now - lastUpdateMillis) / 16.6666F;
        if (deltaFrames > 3.0f) deltaFrames = 3.0f;
        if (deltaFrames < 0.05f) deltaFrames = 0.05f;
        lastUpdateMillis = now;

        MatrixStack stack = event.getMatrixStack();
        // Particle positions are offset by this point so the quads are drawn in camera-relative
        // space.
        Vector3d projectedView = mc.field_71460_t.func_215316_n().func_216785_c();
        Quaternion cameraRotation = mc.field_71460_t.func_215316_n().func_227995_f_();

        // Blending is on, culling off and depth writes off while the particles draw; all three are
        // set back at the end of the method.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();
        RenderSystem.depthMask(false);

        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder bufferBuilder = tessellator.func_178180_c();

        for (Particle particle : particles) {
            // The update runs before the alpha check, so a particle that fades out this frame is
            // not drawn and is removed after the loop.
            updateParticle(particle, deltaFrames);
            if (particle.alpha <= 0) continue;

            // The texture is bound for each particle because bursts from different hits can carry
            // different textures.
            mc.func_110434_K().func_110577_a(particle.texture);

            double renderX = particle.position.field_72450_a - projectedView.field_72450_a;
            double renderY = particle.position.field_72448_b - projectedView.field_72448_b;
            double renderZ = particle.position.field_72449_c - projectedView.field_72449_c;

            float size = (float) sizeSetting.getValue() * particle.scale;

            stack.func_227860_a_();
            stack.func_227861_a_(renderX, renderY, renderZ);
            stack.func_227863_a_(cameraRotation);
            // The quad is turned by cameraRotation and then scaled by the setting times the
            // particle's own scale.
            stack.func_227862_a_(size, size, size);

            Matrix4f matrix = stack.func_227866_c_().func_227870_a_();
            // Each particle is its own unit quad centred on the origin and drawn right away, which
            // lets the texture binding change between particles.
            bufferBuilder.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181709_i);

            bufferBuilder.func_227888_a_(matrix, -0.5F, -0.5F, 0).func_225583_a_(0.0F, 1.0F).func_227885_a_(1.0F, 1.0F, 1.0F, particle.alpha).func_181675_d();
            bufferBuilder.func_227888_a_(matrix, 0.5F, -0.5F, 0).func_225583_a_(1.0F, 1.0F).func_227885_a_(1.0F, 1.0F, 1.0F, particle.alpha).func_181675_d();
            bufferBuilder.func_227888_a_(matrix, 0.5F, 0.5F, 0).func_225583_a_(1.0F, 0.0F).func_227885_a_(1.0F, 1.0F, 1.0F, particle.alpha).func_181675_d();
            bufferBuilder.func_227888_a_(matrix, -0.5F, 0.5F, 0).func_225583_a_(0.0F, 0.0F).func_227885_a_(1.0F, 1.0F, 1.0F, particle.alpha).func_181675_d();

            tessellator.func_78381_a();

            stack.func_227865_b_();
        }
        // Faded particles are dropped only after drawing; the copy-on-write list allows this
        // alongside onAttack adding new ones.
        particles.removeIf(p -> p.alpha <= 0);
        RenderSystem.depthMask(true);
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
    }

    /**
     * deltaFrames is the clamped frame delta. Drag is applied as resistance^delta, so two
     * half-frames match one full frame. For example, 0.91 over 2 frames gives 0.8281.
     */
    private void updateParticle(Particle p, float deltaFrames) {
        double resistance = Math.pow(resistanceSetting.getValue(), deltaFrames);
        p.motion = p.motion.func_186678_a(resistance);
        // Gravity of 0.02 per frame, scaled by the frame delta.
        p.motion = p.motion.func_72441_c(0, -0.02 * deltaFrames, 0);

        // The step is motion times the delta, so a 2-frame delta moves twice as far.
        Vector3d nextPos = p.position.func_178787_e(p.motion.func_186678_a(deltaFrames));

        if (physicsSetting.getValue()) {
            BlockPos bp = new BlockPos(nextPos);
            // A bounce happens only while moving down into a block that fails the func_76222_j
            // check; rising particles pass through.
            if (!mc.field_71441_e.func_180495_p(bp).func_185904_a().func_76222_j() && p.motion.field_72448_b < 0) {
                double bounceXZ = 0.5 + (random.nextDouble() * 0.2);
                double bounceY = 0.4 + (random.nextDouble() * 0.3);
                // With a y motion of -0.1 and a bounceY of 0.5, the new y motion is +0.05; the
                // horizontal parts keep 50% to 70%.
                p.motion = new Vector3d(p.motion.field_72450_a * bounceXZ, -p.motion.field_72448_b * bounceY, p.motion.field_72449_c * bounceXZ);
                // The position is held so the particle does not step into the block this frame.
                nextPos = p.position;
            }
        }

        p.position = nextPos;
        // From 1.0, the fade reaches zero after about 83 frames, roughly 1.4 seconds at 60 FPS.
        p.alpha -= (0.012f * deltaFrames);
    }

    /**
     * Rotates about the Y axis and leaves y unchanged; at angle π/2, (1, 0, 0) becomes (0, 0, -1).
     */
    private Vector3d rotateAroundY(Vector3d vec, double angle) {
        double x = vec.field_72450_a * Math.cos(angle) + vec.field_72449_c * Math.sin(angle);
        double z = -vec.field_72450_a * Math.sin(angle) + vec.field_72449_c * Math.cos(angle);
        return new Vector3d(x, vec.field_72448_b, z);
    }

    private ResourceLocation getTexture(String mode) {
        // The mode is lowercased into the path, so "Snowflake" gives
        // enough:texture/particles/snowflake.png.
        return new ResourceLocation("enough", "texture/particles/" + mode.toLowerCase() + ".png");
    }

    /**
     * Mutable per-particle state; updateParticle changes position, motion and alpha in place every
     * frame.
     */
    static class Particle {
        public Vector3d position;
        public Vector3d motion;
        public float alpha = 1.0f;
        public float scale = 1.0f;
        public ResourceLocation texture;

        public Particle(Vector3d position, Vector3d motion, ResourceLocation texture) {
            this.position = position;
            this.motion = motion;
            this.texture = texture;
        }
    }
}
