/*
 * Draws a fading trail behind mc.field_71439_g, plus optional floating sprite particles. onTick
 * runs once per client tick and spawns and ages the particles. onRenderWorld runs each frame: it
 * records timestamped trail points, drops those past the lifetime, and draws either camera-facing
 * glow quads (3D) or a vertical colored ribbon (2D), then the particles. Both lists are shared by
 * the two handlers and are emptied in onDisable. Render state changed for drawing is set back to
 * fixed values at the end of onRenderWorld.
 */
package enough.module;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Quaternion;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import org.lwjgl.opengl.GL11;

@RuntimeTag
public class TrailModule extends Module {

    private final ModeSetting typeSetting = new ModeSetting("Тип", "3D", "3D", "2D");
    private final ModeSetting particleSetting = new ModeSetting("Частицы", "None", "None", "Star", "Heart", "Dollar", "Snow", "Sparkle");
    private final ModeSetting paletteSetting = new ModeSetting("Палитра", "Custom", "Custom", "Rainbow", "Astolfo", "Client");
    private final ColorSetting colorSetting = new ColorSetting("Цвет", new Color(255, 50, 50).getRGB());
    /**
     * Read as seconds: onRenderWorld multiplies it by 1000 to get milliseconds, so 0.6 means 600
     * ms.
     */
    private final NumberSetting lifeTimeSetting = new NumberSetting("Время жизни", 0.6, 0.1, 3.0, 0.1);
    private final NumberSetting sizeSetting = new NumberSetting("Размер", 0.5, 0.1, 2.0, 0.05);
    /**
     * Spacing in blocks between glow quads along a 3D segment; 0.01 gives about 100 quads per
     * block of trail.
     */
    private final NumberSetting densitySetting = new NumberSetting("Плотность", 0.01, 0.01, 0.5, 0.01);
    /**
     * Added to the Y coordinate of both trail points and spawned particles.
     */
    private final NumberSetting heightSetting = new NumberSetting("Высота", 0.8, 0.0, 2.0, 0.1);
    private final BooleanSetting firstPersonSetting = new BooleanSetting("От 1 лица", true);
    private final BooleanSetting throughWallsSetting = new BooleanSetting("Через стены", false);

    private final ResourceLocation glowTexture = new ResourceLocation("enough", "texture/glow_round.png");

    private final ResourceLocation starTexture = new ResourceLocation("enough", "texture/particles/star.png");
    private final ResourceLocation heartTexture = new ResourceLocation("enough", "texture/particles/heart.png");
    private final ResourceLocation dollarTexture = new ResourceLocation("enough", "texture/particles/dollar.png");
    private final ResourceLocation snowflakeTexture = new ResourceLocation("enough", "texture/particles/snowflake.png");
    private final ResourceLocation sparkleTexture = new ResourceLocation("enough", "texture/particles/sparkle.png");

    /**
     * Kept oldest first because points are only appended. The pruning loop in onRenderWorld relies
     * on that order.
     */
    private final List<TrailPoint> trailPoints = new ArrayList<>();
    /**
     * Particles are added and aged in onTick, interpolated and drawn in onRenderWorld.
     */
    private final List<Particle> particles = new ArrayList<>();
    private final Random random = new Random();

    public TrailModule() {
        super("Trail", Category.VISUALS, "След за игроком");
        addSettings(typeSetting, particleSetting, paletteSetting, colorSetting, lifeTimeSetting, sizeSetting, densitySetting, heightSetting, firstPersonSetting, throughWallsSetting);
    }

    @Override
    public void onDisable() {
        super.onDisable();
        // Clearing both lists means that enabling the module again does not draw a stale trail
        // from the old position.
        trailPoints.clear();
        particles.clear();
    }

    @SubscribeEvent
    public void onTick(TickEvent.ClientTickEvent event) {
        // Only the START phase is handled, so each particle ages exactly once per tick.
        if (mc.field_71439_g == null || event.phase != TickEvent.Phase.START) return;

        String pType = particleSetting.getValue();
        // At most one particle spawns per tick, only when a type other than None is chosen and the
        // checked value exceeds 0.01. Each axis is jittered by up to ±0.25 around the base
        // position.
        if (!pType.equals("None") && mc.field_71439_g.func_213322_ci().func_189985_c() > 0.01) {
            double px = mc.field_71439_g.func_226277_ct_() + (random.nextDouble() - 0.5) * 0.5;
            double py = mc.field_71439_g.func_226278_cu_() + heightSetting.getValue() + (random.nextDouble() - 0.5) * 0.5;
            double pz = mc.field_71439_g.func_226281_cx_() + (random.nextDouble() - 0.5) * 0.5;
            particles.add(new Particle(px, py, pz, getParticleTexture(pType)));
        }

        // Removes a particle once update has driven its alpha to zero or below.
        Iterator<Particle> iterator = particles.iterator();
        while (iterator.hasNext()) {
            Particle particle = iterator.next();
            particle.update();
            if (particle.alpha <= 0) {
                iterator.remove();
            }
        }
    }

    @SubscribeEvent
    public void onRenderWorld(RenderWorldLastEvent event) {
        if (mc.field_71439_g == null) return;
        // Returns before drawing when that camera check is true and firstPersonSetting is off.
        if (mc.field_71474_y.func_243230_g().func_243192_a() && !firstPersonSetting.getValue()) return;

        float partialTicks = event.getPartialTicks();
        long currentTime = System.currentTimeMillis();
        // For example, a lifetime of 0.6 becomes 600 ms, and points older than that are pruned
        // below.
        long lifeTime = (long) (lifeTimeSetting.getValue() * 1000);

        // Coordinates are taken at partialTicks, so the head of the trail sits where the frame is
        // drawn, not at the last tick position.
        double x = MathHelper.func_219803_d(partialTicks, mc.field_71439_g.field_70169_q, mc.field_71439_g.func_226277_ct_());
        double y = MathHelper.func_219803_d(partialTicks, mc.field_71439_g.field_70167_r, mc.field_71439_g.func_226278_cu_()) + heightSetting.getValue();
        double z = MathHelper.func_219803_d(partialTicks, mc.field_71439_g.field_70166_s, mc.field_71439_g.func_226281_cx_());
        Vector3d currentPos = new Vector3d(x, y, z);

        // A new point is stored only after a move of more than 0.1 blocks from the last one, so
        // standing still does not pile up points every frame.
        if (trailPoints.isEmpty() || trailPoints.get(trailPoints.size() - 1).position.func_72438_d(currentPos) > 0.1) {
            trailPoints.add(new TrailPoint(currentPos, currentTime));
        }

        Iterator<TrailPoint> iterator = trailPoints.iterator();
        // next() runs inside the condition, so expired points are removed from the front. The loop
        // stops at the first point still within the lifetime; by the ordering, every later point
        // is newer.
        while (iterator.hasNext() && currentTime - iterator.next().time > lifeTime) {
            iterator.remove();
        }

        // The current position is appended to a copy, so the drawn trail always reaches the head
        // even when the last stored point is up to 0.1 blocks behind, without storing a point per
        // frame.
        List<TrailPoint> renderPoints = new ArrayList<>(trailPoints);
        renderPoints.add(new TrailPoint(currentPos, currentTime));

        // This happens after standing still longer than the lifetime: all stored points expire and
        // only the appended head remains.
        if (renderPoints.size() < 2) return;

        MatrixStack matrixStack = event.getMatrixStack();
        Vector3d camPos = mc.field_71460_t.func_215316_n().func_216785_c();

        // Translating by the negated camera position lets all vertices below be given in world
        // coordinates. The matching pop happens at the end of this method.
        matrixStack.func_227860_a_();
        matrixStack.func_227861_a_(-camPos.field_72450_a, -camPos.field_72448_b, -camPos.field_72449_c);

        RenderSystem.enableBlend();
        // Additive blending: overlapping glow quads add their colors and get brighter instead of
        // covering each other.
        RenderSystem.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
        // Depth writes are off, so translucent quads do not hide each other.
        RenderSystem.depthMask(false);
        // Culling is off so the 2D ribbon and the billboards show from either side.
        RenderSystem.disableCull();
        // With the depth test off, the trail is drawn over blocks in front of it.
        if (throughWallsSetting.getValue()) RenderSystem.disableDepthTest(); else RenderSystem.enableDepthTest();

        if (typeSetting.matches("3D")) {
            renderTrail3D(matrixStack, renderPoints, currentTime, lifeTime);
        } else {
            renderTrail2D(matrixStack, renderPoints, currentTime, lifeTime);
        }

        if (!particleSetting.matches("None") && !particles.isEmpty()) {
            renderParticles(matrixStack, partialTicks);
        }

        // Restores fixed values rather than the state found on entry.
        RenderSystem.enableCull();
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
        RenderSystem.defaultBlendFunc();
        matrixStack.func_227865_b_();
    }

    private void renderTrail3D(MatrixStack stack, List<TrailPoint> points, long currentTime, long lifeTime) {
        // The glow texture is bound once for the whole batch, because every 3D quad uses it.
        mc.func_110434_K().func_110577_a(glowTexture);
        Matrix4f matrix = stack.func_227866_c_().func_227870_a_();
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();
        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181709_i);

        float size = (float) sizeSetting.getValue();
        double density = densitySetting.getValue();

        // Colors follow the segment index i, so all quads within one segment share a color.
        for (int i = 0; i < points.size() - 1; i++) {
            TrailPoint p1 = points.get(i);
            TrailPoint p2 = points.get(i + 1);

            double dist = p1.position.func_72438_d(p2.position);
            // Skipping near-zero segments avoids dividing by dist when computing progress.
            if (dist < 0.001) continue;

            // j starts at 0 and stays below dist, so each segment draws its start but not its end.
            // The next segment starts at that end. Example: dist 0.5 with density 0.01 gives 50
            // quads.
            for (double j = 0; j < dist; j += density) {
                double progress = j / dist;
                double x = MathHelper.func_219803_d(progress, p1.position.field_72450_a, p2.position.field_72450_a);
                double y = MathHelper.func_219803_d(progress, p1.position.field_72448_b, p2.position.field_72448_b);
                double z = MathHelper.func_219803_d(progress, p1.position.field_72449_c, p2.position.field_72449_c);

                // The timestamp is interpolated along the segment the same way as the position.
                // Example: age 0.5 gives alpha 0.5 and a size of size × 0.85, so older parts are
                // fainter and up to 30% smaller.
                float age = (float)(currentTime - MathHelper.func_219803_d(progress, p1.time, p2.time)) / lifeTime;
                float alpha = 1.0f - age;
                float particleSize = size * (1.0f - age * 0.3f);

                // Nearly invisible quads are left out of the buffer.
                if (alpha > 0.01f) {
                    // Only the RGB bytes are used; the alpha byte of the palette color is ignored
                    // in favor of the age-based alpha.
                    int color = getTrailColor(i);
                    drawBillboard(matrix, buffer, x, y, z, particleSize, (color >> 16 & 0xFF) / 255.0f, (color >> 8 & 0xFF) / 255.0f, (color & 0xFF) / 255.0f, alpha);
                }
            }
        }
        tessellator.func_78381_a();
    }

    private void renderTrail2D(MatrixStack stack, List<TrailPoint> points, long currentTime, long lifeTime) {
        // The ribbon uses vertex color only. Texturing is re-enabled at the end of this method so
        // later drawing is not affected.
        RenderSystem.disableTexture();
        Matrix4f matrix = stack.func_227866_c_().func_227870_a_();
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();
        buffer.func_181668_a(GL11.GL_TRIANGLE_STRIP, DefaultVertexFormats.field_181706_f);

        // In 2D mode the size setting sets the ribbon's height, not a quad size.
        float height = (float) sizeSetting.getValue();

        // Two vertices per point, bottom then top, build a vertical ribbon as a triangle strip
        // through all points in order.
        for (int i = 0; i < points.size(); i++) {
            TrailPoint point = points.get(i);
            float alpha = 1.0f - (float)(currentTime - point.time) / lifeTime;
            // Clamped so a point just past the lifetime does not get a negative alpha.
            if (alpha < 0) alpha = 0;
            
            int color = getTrailColor(i);
            float r = (color >> 16 & 0xFF) / 255.0f;
            float g = (color >> 8 & 0xFF) / 255.0f;
            float b = (color & 0xFF) / 255.0f;

            buffer.func_227888_a_(matrix, (float) point.position.field_72450_a, (float) point.position.field_72448_b, (float) point.position.field_72449_c).func_227885_a_(r, g, b, alpha).func_181675_d();
            buffer.func_227888_a_(matrix, (float) point.position.field_72450_a, (float) (point.position.field_72448_b + height), (float) point.position.field_72449_c).func_227885_a_(r, g, b, alpha).func_181675_d();
        }
        tessellator.func_78381_a();
        RenderSystem.enableTexture();
    }

    private void renderParticles(MatrixStack stack, float partialTicks) {
        Matrix4f matrix = stack.func_227866_c_().func_227870_a_();
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();
        
        Quaternion camRot = mc.field_71460_t.func_215316_n().func_227995_f_();

        for (Particle particle : particles) {
            // Each particle may have a different texture, so each one binds its texture, starts
            // its own buffer and ends its own draw.
            mc.func_110434_K().func_110577_a(particle.texture);
            buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181709_i);

            // Blends the previous and current tick positions by partialTicks so movement is smooth
            // between ticks.
            double x = particle.prevX + (particle.x - particle.prevX) * partialTicks;
            double y = particle.prevY + (particle.y - particle.prevY) * partialTicks;
            double z = particle.prevZ + (particle.z - particle.prevZ) * partialTicks;
            float size = particle.size;

            // Unit Y and X axes rotated by the camera rotation give a quad that lies in the view
            // plane, facing the camera.
            Vector3f up = new Vector3f(0, 1, 0);
            up.func_214905_a(camRot);
            Vector3f left = new Vector3f(1, 0, 0);
            left.func_214905_a(camRot);
            
            float lx = left.func_195899_a() * size / 2.0f;
            float ly = left.func_195900_b() * size / 2.0f;
            float lz = left.func_195902_c() * size / 2.0f;
            float ux = up.func_195899_a() * size / 2.0f;
            float uy = up.func_195900_b() * size / 2.0f;
            float uz = up.func_195902_c() * size / 2.0f;

            // Corners go counter-around from bottom-left, as center ± left ± up, each scaled by
            // half the size. The UVs (0,1) to (0,0) map the whole texture once; color is white
            // with the particle's fading alpha.
            buffer.func_227888_a_(matrix, (float)(x - lx - ux), (float)(y - ly - uy), (float)(z - lz - uz)).func_225583_a_(0, 1).func_227885_a_(1, 1, 1, particle.alpha).func_181675_d();
            buffer.func_227888_a_(matrix, (float)(x + lx - ux), (float)(y + ly - uy), (float)(z + lz - uz)).func_225583_a_(1, 1).func_227885_a_(1, 1, 1, particle.alpha).func_181675_d();
            buffer.func_227888_a_(matrix, (float)(x + lx + ux), (float)(y + ly + uy), (float)(z + lz + uz)).func_225583_a_(1, 0).func_227885_a_(1, 1, 1, particle.alpha).func_181675_d();
            buffer.func_227888_a_(matrix, (float)(x - lx + ux), (float)(y - ly + uy), (float)(z - lz + uz)).func_225583_a_(0, 0).func_227885_a_(1, 1, 1, particle.alpha).func_181675_d();
            // Draws this particle right away, before the next texture is bound.
            tessellator.func_78381_a();
        }
    }

    private void drawBillboard(Matrix4f matrix, BufferBuilder buffer, double x, double y, double z, float size, float r, float g, float b, float a) {
        Quaternion camRot = mc.field_71460_t.func_215316_n().func_227995_f_();
        Vector3f camUp = new Vector3f(0, 1, 0); camUp.func_214905_a(camRot);
        Vector3f camLeft = new Vector3f(1, 0, 0); camLeft.func_214905_a(camRot);

        // For example, size 0.5 puts each corner 0.25 along the camera's left axis and 0.25 along
        // its up axis from the center.
        float half = size / 2.0f;
        float lx = camLeft.func_195899_a() * half, ly = camLeft.func_195900_b() * half, lz = camLeft.func_195902_c() * half;
        float ux = camUp.func_195899_a() * half, uy = camUp.func_195900_b() * half, uz = camUp.func_195902_c() * half;

        // Only adds the four vertices. The caller has already started the quad buffer and ends it
        // after all samples.
        buffer.func_227888_a_(matrix, (float)(x - lx - ux), (float)(y - ly - uy), (float)(z - lz - uz)).func_225583_a_(0, 1).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, (float)(x + lx - ux), (float)(y + ly - uy), (float)(z + lz - uz)).func_225583_a_(1, 1).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, (float)(x + lx + ux), (float)(y + ly + uy), (float)(z + lz + uz)).func_225583_a_(1, 0).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, (float)(x - lx + ux), (float)(y - ly + uy), (float)(z - lz + uz)).func_225583_a_(0, 0).func_227885_a_(r, g, b, a).func_181675_d();
    }

    private int getTrailColor(int pointIndex) {
        switch (paletteSetting.getValue()) {
            case "Rainbow":
                // Hue cycles every 3000 ms, and each index shifts it by 20 ms. Example: at time
                // 1000 ms, index 50 gives (1000 + 1000) % 3000 / 3000 ≈ 0.667, so about 150
                // indices span the full hue circle.
                return Color.getHSBColor(((System.currentTimeMillis() + pointIndex * 20) % 3000L) / 3000.0f, 0.7f, 1.0f).getRGB();
            case "Astolfo":
                return getAstolfoColor(pointIndex * 10);
            case "Client":
                return ClickGuiModule.getPaletteColor();
            default:
                // Custom, and any palette name not listed above, use the fixed color setting.
                return colorSetting.getRgb();
        }
    }

    private int getAstolfoColor(int i) {
        float period = 3000;
        // Time inside the 3000 ms period plus the index offset may go past the period. The loop
        // then wraps it back, for example 2900 + 200 = 3100 becomes 100.
        float hue = (float)(System.currentTimeMillis() % (int)period) + i;
        while (hue > period) hue -= period;
        // Example: 2500 / 3000 ≈ 0.833 is mirrored to 0.167 and then shifted to 0.667. Hue
        // therefore stays between 0.5 and 1.0.
        hue /= period;
        // mirror the upper half so the hue swings back and forth
        if (hue > 0.5) hue = 0.5f - (hue - 0.5f);
        hue += 0.5f;
        return Color.HSBtoRGB(hue, 0.5f, 1.0f);
    }

    private ResourceLocation getParticleTexture(String type) {
        // The caller never passes None. Star and any unknown name both give the star texture.
        switch (type) {
            case "Heart":
                return heartTexture;
            case "Dollar":
                return dollarTexture;
            case "Snow":
                return snowflakeTexture;
            case "Sparkle":
                return sparkleTexture;
            case "Star":
            default:
                return starTexture;
        }
    }

    /**
     * One timestamped trail sample. The time is in System.currentTimeMillis units, so age is
     * compared with the lifetime in milliseconds.
     */
    static class TrailPoint {
        final Vector3d position;
        final long time;
        TrailPoint(Vector3d position, long time) { this.position = position; this.time = time; }
    }

    /**
     * An inner class rather than a static one, so the constructor can draw its size, speed and
     * phase from the module's shared Random.
     */
    class Particle {
        double x, y, z;
        double prevX, prevY, prevZ;
        float alpha = 1.0f, size, riseSpeed, phase;
        ResourceLocation texture;

        Particle(double x, double y, double z, ResourceLocation texture) {
            this.x = x; this.y = y; this.z = z;
            this.prevX = x; this.prevY = y; this.prevZ = z;
            this.texture = texture;
            // Size falls in 0.2–0.5, rise speed in 0.02–0.05 per tick, and phase in 0–6.28,
            // roughly one full turn of the sway below.
            this.size = 0.2f + random.nextFloat() * 0.3f;
            this.riseSpeed = 0.02f + random.nextFloat() * 0.03f;
            this.phase = random.nextFloat() * 6.28f;
        }

        void update() {
            // The previous position is saved before moving, so rendering can interpolate between
            // the two.
            prevX = x; prevY = y; prevZ = z;
            y += riseSpeed;
            // The sideways sway follows wall-clock time plus the particle's own phase, so
            // particles drift out of step with each other by up to 0.01 per tick on X and Z.
            x += Math.sin(System.currentTimeMillis() / 1000.0 + phase) * 0.01;
            z += Math.cos(System.currentTimeMillis() / 1000.0 + phase) * 0.01;
            // Starting at 1.0, alpha reaches zero after about 50 updates, when onTick removes the
            // particle.
            alpha -= 0.02f;
        }
    }
}
