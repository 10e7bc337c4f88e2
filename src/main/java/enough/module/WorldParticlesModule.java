/*
 * Spawns, moves and draws decorative particles in the world, driven by the settings declared
 * below. onClientTick adds a batch of particles at random offsets around the coordinates read from
 * mc.field_71439_g. It then copies each particle's pose into its prev fields before advancing it
 * under the selected physics, and drops particles whose scale has shrunk to zero. onRenderWorld
 * blends prev and current pose by the partial tick and draws either spinning wireframe cubes with
 * glow quads or textured quads, depending on the texture mode, with the particles list as the
 * state both handlers share.
 */
package enough.module;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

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
public class WorldParticlesModule extends Module {

    /**
     * "Снег" makes particles fall and sway, while "Парящие" makes them drift around where they
     * spawned and shrink away once past 300 ticks.
     */
    private final ModeSetting physicsMode = new ModeSetting("Физика", "Снег", "Снег", "Парящие");
    /**
     * "Cubes" spawns spinning untextured cubes; every other value picks a texture through
     * chooseTexture at spawn time, so changing it later leaves existing particles' textures as
     * they were.
     */
    private final ModeSetting textureMode = new ModeSetting("Текстура", "Cubes", "Cubes", "Snow 1", "Snow 2", "Snow 3", "Snow 4", "Star", "Heart", "Dollar", "Glow", "Snowflake", "Sparkle", "Random Snow", "Random All");
    /**
     * Sets the half-width of the square in X and Z where particles spawn, and also the draw cutoff
     * of radius plus 10 used in onRenderWorld.
     */
    private final NumberSetting spawnRadius = new NumberSetting("Радиус спавна", 40.0, 10.0, 128.0, 1.0);
    private final NumberSetting density = new NumberSetting("Плотность", 2.0, 1.0, 50.0, 1.0);
    private final NumberSetting size = new NumberSetting("Размер", 0.5, 0.1, 3.0, 0.1);
    
    /**
     * For snow this is the base height above the reference Y, plus up to 5 more; for cubes or
     * "Парящие" it is the half-range of a vertical offset centred on that Y.
     */
    private final NumberSetting spawnHeight = new NumberSetting("Высота спавна", 10.0, 0.0, 50.0, 1.0);
    /**
     * Scaled by 0.1 per tick, so the default 1.0 lowers a snow particle by 0.1 per tick; 0 stops
     * both falling and spinning.
     */
    private final NumberSetting speed = new NumberSetting("Скорость", 1.0, 0.0, 5.0, 0.1);
    private final NumberSetting swing = new NumberSetting("Колебание", 1.0, 0.0, 5.0, 0.1);
    
    private final ColorSetting color = new ColorSetting("Цвет", new Color(100, 150, 255, 255).getRGB());
    private final BooleanSetting rgb = new BooleanSetting("RGB", false);

    /**
     * Written by onClientTick and read by onRenderWorld; as a copy-on-write list, each loop
     * iterates a snapshot, so adds and removes never disturb a loop already running.
     */
    private final List<Particle> particles = new CopyOnWriteArrayList<>();
    private final Random random = new Random();
    /**
     * snowTextures holds the four snow images in order, so "Snow N" maps to index N-1; allTextures
     * holds those four followed by the six particle images, ten in all, for "Random All".
     */
    private final List<ResourceLocation> snowTextures = new ArrayList<>();
    private final List<ResourceLocation> allTextures = new ArrayList<>();
    /**
     * Bound once per frame for all the glow quads drawn over cubes in Cubes mode.
     */
    private final ResourceLocation glowTexture = new ResourceLocation("enough", "texture/particles/glow.png");
    
    public WorldParticlesModule() {
        super("WorldParticles", Category.VISUALS, "Частицы в мире");
        addSettings(physicsMode, textureMode, spawnRadius, density, size, spawnHeight, speed, swing, color, rgb);
        
        for (int i = 1; i <= 4; i++) {
            ResourceLocation loc = new ResourceLocation("enough", "texture/snow/type_" + i + ".png");
            snowTextures.add(loc);
            allTextures.add(loc);
        }
        String[] types = {"star", "heart", "dollar", "glow", "snowflake", "sparkle"};
        for (String type : types) {
            allTextures.add(new ResourceLocation("enough", "texture/particles/" + type + ".png"));
        }
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the START phase is handled, so particles advance once per client tick; nothing
        // spawns or moves while mc.field_71439_g is null.
        if (mc.field_71439_g == null || event.phase != TickEvent.Phase.START) return;

        int genCount = (int) density.getValue();
        double radius = spawnRadius.getValue();
        double startHeight = spawnHeight.getValue();
        boolean isCubes = textureMode.matches("Cubes");
        boolean isParyashchie = physicsMode.matches("Парящие");

        // Spawning
        int actualGen = isCubes ? Math.max(1, genCount / 2) : genCount;
        // The loop runs actualGen times, which for cubes is half the density rounded down but at
        // least one: density 2 gives 1, density 1 gives 1, density 5 gives 2.
        for (int i = 0; i < actualGen; i++) {
            // X and Z offsets are uniform in [-radius, radius), so with the default radius 40 a
            // particle lands anywhere in an 80 by 80 square around the reference coordinates.
            double offsetX = (random.nextDouble() - 0.5) * 2.0 * radius;
            double offsetZ = (random.nextDouble() - 0.5) * 2.0 * radius;
            double offsetY;
            
            // Cubes and "Парящие" particles fill a band from -startHeight to +startHeight around
            // the reference Y because they do not fall; snow starts above it, 10 to 15 blocks up
            // with the default height 10, leaving room to fall.
            if (isCubes || isParyashchie) {
                offsetY = (random.nextDouble() - 0.5) * 2.0 * startHeight;
            } else {
                offsetY = startHeight + random.nextDouble() * 5.0;
            }
            
            // The offsets are added to the three coordinates read from mc.field_71439_g on this
            // tick, so the spawn area follows them.
            double sx = mc.field_71439_g.func_226277_ct_() + offsetX;
            double sy = mc.field_71439_g.func_226278_cu_() + offsetY;
            double sz = mc.field_71439_g.func_226281_cx_() + offsetZ;

            // A cube spawn is dropped when func_70092_e on its position returns under 16.0, so a
            // tick may add fewer than actualGen cubes.
            if (isCubes && mc.field_71439_g.func_70092_e(sx, sy, sz) < 16.0) continue;

            ResourceLocation tex = isCubes ? null : chooseTexture();
            // Cubes carry no texture; the phase is drawn from [0, 6.28), about one full turn of
            // the sine used for sway.
            particles.add(new Particle(sx, sy, sz, tex, random.nextFloat() * 6.28f, isCubes));
        }

        // Default speed 1.0 gives pSpeed 0.1 and default swing 1.0 gives pSwing 0.05; both are
        // amounts per tick.
        double pSpeed = speed.getValue() * 0.1;
        double pSwing = swing.getValue() * 0.05;
        
        // Sway uses wall-clock seconds rather than particle age, so all particles share one clock
        // and differ only by phase.
        double currentTime = System.currentTimeMillis() / 1000.0;
        double playerY = mc.field_71439_g.func_226278_cu_();

        // Copying the pose into prev before any change gives the render step the pair it
        // interpolates between; moving first would make prev equal the new pose and motion would
        // jump once per tick.
        for (Particle p : particles) {
            p.prevPosX = p.posX;
            p.prevPosY = p.posY;
            p.prevPosZ = p.posZ;
            p.prevRotX = p.rotX;
            p.prevRotY = p.rotY;
            p.prevRotZ = p.rotZ;

            // The physics mode is read per particle on every tick, so switching it applies at once
            // to particles already alive.
            if (physicsMode.matches("Снег")) {
                p.posY -= pSpeed;
                // Each step shifts X and Z by the sine or cosine of time plus phase times pSwing,
                // so with defaults a step moves at most 0.05 along each axis.
                p.posX += Math.sin(currentTime + p.phase) * pSwing;
                p.posZ += Math.cos(currentTime + p.phase * 0.5) * pSwing;
                
                // By short-circuit, ++p.age runs only when the particle is not yet 10 below and
                // pSpeed is 0, so a falling snow particle never ages.
                if (p.posY < playerY - 10.0 || pSpeed == 0 && ++p.age > 300) {
                    // From scale 1.0, a snow particle that has fallen 10 below the reference
                    // height, or at speed 0 has hung 300 ticks, vanishes after 20 ticks.
                    p.scale -= 0.05f;
                }
            } else {
                // Here speed sets the frequency of the drift instead of a fall: with pSpeed 0.1, t
                // advances 0.05 per second; with default swing a step moves at most 0.025 sideways
                // and 0.01 up or down.
                double t = currentTime * pSpeed * 0.5;
                p.posX += Math.sin(t + p.phase) * pSwing * 0.5;
                p.posY += Math.cos(t * 0.7 + p.phase) * pSwing * 0.2;
                p.posZ += Math.sin(t * 1.1 + p.phase * 2) * pSwing * 0.5;
                
                // From scale 1.0, a floating particle starts shrinking at age 301 and loses 0.005
                // per tick, reaching zero after about 200 more ticks, so it lives roughly 500
                // ticks.
                p.age++;
                if (p.age > 300) {
                    p.scale -= 0.005f;
                }
            }

            // Only cubes spin; with default speed a spin rate in [-1, 1) changes each angle by up
            // to 0.3 per tick.
            if (p.spinning) {
                p.rotX += p.spinX * pSpeed * 3.0;
                p.rotY += p.spinY * pSpeed * 3.0;
                p.rotZ += p.spinZ * pSpeed * 3.0;
            }
        }
        
        // Removal happens after the loop so the loop works over one stable list; float steps can
        // leave scale slightly below zero, hence the <= test.
        particles.removeIf(p -> p.scale <= 0);
    }

    @SubscribeEvent
    public void onRenderWorld(RenderWorldLastEvent event) {
        // With nothing to draw, the render state set below is never touched.
        if (particles.isEmpty()) return;
        
        MatrixStack ms = event.getMatrixStack();
        float pt = event.getPartialTicks();
        Vector3d camera = mc.field_71460_t.func_215316_n().func_216785_c();
        Quaternion cameraRot = mc.field_71460_t.func_215316_n().func_227995_f_();

        boolean isCubes = textureMode.matches("Cubes");
        
        // Depth testing stays on so world geometry hides particles, while depth writes are off so
        // overlapping translucent particles do not hide one another; culling is off so quads show
        // from both sides.
        RenderSystem.enableBlend();
        RenderSystem.enableDepthTest();
        RenderSystem.depthMask(false);
        // Additive blending: SRC_ALPHA, ONE
        RenderSystem.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
        RenderSystem.disableCull();

        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();
        float currentSize = (float) size.getValue();
        // Squared cutoff used by every render method; with the default radius 40 the limit is 50
        // blocks, compared as 2500 so no square root is needed.
        double maxDistSq = (spawnRadius.getValue() + 10) * (spawnRadius.getValue() + 10);

        float r, g, b;
        if (rgb.getValue()) {
            // Hue cycles once every 3000 ms, so 1500 ms into a cycle gives hue 0.5; the packed int
            // is split into 0 to 1 channels by shifting out each byte.
            float hue = (System.currentTimeMillis() % 3000L) / 3000f;
            int rgbColor = Color.HSBtoRGB(hue, 0.8f, 1f);
            r = ((rgbColor >> 16) & 0xFF) / 255f;
            g = ((rgbColor >> 8) & 0xFF) / 255f;
            b = (rgbColor & 0xFF) / 255f;
        } else {
            // Only red, green and blue come from the setting, since alpha comes from each
            // particle's scale and distance; the default (100, 150, 255) gives about 0.39, 0.59
            // and 1.0.
            Color c = new Color(color.getRgb(), true);
            r = c.getRed() / 255f;
            g = c.getGreen() / 255f;
            b = c.getBlue() / 255f;
        }
        
        // Cubes mode draws only spinning particles and the other modes only non-spinning ones, so
        // after the texture mode changes, particles of the other kind stay invisible until they
        // expire.
        if (isCubes) {
            // 1. Bright Lines
            RenderSystem.disableTexture();
            RenderSystem.lineWidth(2.0f);
            // All cubes are drawn before any glow quad, so texturing is switched off and back on
            // once per frame instead of per particle.
            for (Particle p : particles) {
                if (!p.spinning) continue;
                renderCubeParticle(ms, buffer, tessellator, p, camera, pt, currentSize, r, g, b, maxDistSq);
            }
            RenderSystem.lineWidth(1.0f);
            
            // 2. Glow billboards
            RenderSystem.enableTexture();
            mc.func_110434_K().func_110577_a(glowTexture);
            for (Particle p : particles) {
                if (!p.spinning) continue;
                renderBillboard(ms, buffer, tessellator, p, camera, cameraRot, pt, currentSize, r, g, b, maxDistSq);
            }
        } else {
            RenderSystem.enableTexture();
            // Textured particles go back to the default blend function, replacing the additive one
            // set above.
            RenderSystem.defaultBlendFunc();
            for (Particle p : particles) {
                if (p.spinning) continue;
                // Each particle binds its own texture; when it is null the previous binding stays
                // in effect.
                if (p.texture != null) mc.func_110434_K().func_110577_a(p.texture);
                renderBillboardScaled(ms, buffer, tessellator, p, camera, cameraRot, pt, currentSize, r, g, b, 1.0f, maxDistSq);
            }
        }

        // Restores the state changed at the start, including blend function and texturing, which
        // the two branches leave in different states.
        RenderSystem.enableCull();
        RenderSystem.depthMask(true);
        RenderSystem.disableBlend();
        RenderSystem.enableTexture();
        RenderSystem.defaultBlendFunc();
    }

    private void renderCubeParticle(MatrixStack ms, BufferBuilder buffer, Tessellator tessellator, Particle p, Vector3d camera, float pt, float size, float r, float g, float b, double maxDistSq) {
        // A particle with non-positive scale is already expiring and is skipped.
        if (p.scale <= 0) return;
        
        // Position is blended between last and current tick by pt: prev 10.0, current 10.1 and pt
        // 0.25 give 10.025.
        double x = p.prevPosX + (p.posX - p.prevPosX) * pt;
        double y = p.prevPosY + (p.posY - p.prevPosY) * pt;
        double z = p.prevPosZ + (p.posZ - p.prevPosZ) * pt;
        
        // Vertices are built relative to the camera vector, and this offset is what the matrix is
        // translated by.
        double rx = x - camera.field_72450_a;
        double ry = y - camera.field_72448_b;
        double rz = z - camera.field_72449_c;

        // Squared distances are compared so particles past the cutoff cost no square root.
        if (rx * rx + ry * ry + rz * rz > maxDistSq) return;
        
        double dist = Math.sqrt(rx * rx + ry * ry + rz * rz);
        // Fade near the viewer: the factor is 0 within 1 block, 0.5 at 2.5 blocks and 1 from 4
        // blocks out.
        float alphaFactor = MathHelper.func_76131_a((float) ((dist - 1.0) / 3.0), 0.0f, 1.0f);
        float a = p.scale * alphaFactor;
        
        // Nearly invisible cubes are skipped, saving both of their draw calls.
        if (a <= 0.01f) return;

        ms.func_227860_a_();
        ms.func_227861_a_(rx, ry, rz);
        
        // Rotation is interpolated like position: prev 30.0 and current 30.3 at pt 0.5 give 30.15.
        float rotX = p.prevRotX + (p.rotX - p.prevRotX) * pt;
        float rotY = p.prevRotY + (p.rotY - p.prevRotY) * pt;
        float rotZ = p.prevRotZ + (p.rotZ - p.prevRotZ) * pt;
        
        // Three rotations are applied one after another with the interpolated angles; their order
        // matters because rotations do not commute.
        ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(rotX));
        ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(rotY));
        ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(rotZ));
        
        // Default size 0.5 with sizeFactor 0.7 to 1.3 gives a cube side of 0.35 to 0.65, since the
        // cube geometry spans -0.5 to 0.5.
        float scale = size * p.sizeFactor;
        ms.func_227862_a_(scale, scale, scale);

        Matrix4f matrix = ms.func_227866_c_().func_227870_a_();
        
        // 1. Faint filled cube (quads)
        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);
        // The quad batch is drawn before the buffer restarts in GL_LINES mode, because each begin
        // call takes a single primitive mode; faces get a tenth of a, edges six tenths.
        renderCube(buffer, matrix, r, g, b, a * 0.1f);
        tessellator.func_78381_a();

        // 2. Highlighted Edges (Lines)
        buffer.func_181668_a(GL11.GL_LINES, DefaultVertexFormats.field_181706_f);
        // Edges and diagonals share one line batch, so each cube costs two draws.
        renderCubeEdges(buffer, matrix, r, g, b, a * 0.6f);
        // Fainter space diagonals through the cube
        renderCubeDiagonals(buffer, matrix, r, g, b, a * 0.4f);
        tessellator.func_78381_a();

        ms.func_227865_b_();
    }

    private void renderBillboard(MatrixStack ms, BufferBuilder buffer, Tessellator tessellator, Particle p, Vector3d camera, Quaternion rot, float pt, float size, float r, float g, float b, double maxDistSq) {
        // Same interpolation, offset and cutoff as renderCubeParticle, but with no low-alpha skip,
        // so a quad within 1 block is still submitted at alpha 0.
        if (p.scale <= 0) return;
        double x = p.prevPosX + (p.posX - p.prevPosX) * pt;
        double y = p.prevPosY + (p.posY - p.prevPosY) * pt;
        double z = p.prevPosZ + (p.posZ - p.prevPosZ) * pt;
        double rx = x - camera.field_72450_a;
        double ry = y - camera.field_72448_b;
        double rz = z - camera.field_72449_c;
        if (rx * rx + ry * ry + rz * rz > maxDistSq) return;
        double dist = Math.sqrt(rx * rx + ry * ry + rz * rz);
        float alphaFactor = MathHelper.func_76131_a((float) ((dist - 1.0) / 3.0), 0.0f, 1.0f);
        float a = p.scale * alphaFactor;
        ms.func_227860_a_();
        ms.func_227861_a_(rx, ry, rz);
        // Oriented by rot, the quaternion passed from onRenderWorld, instead of by the particle's
        // own spin angles.
        ms.func_227863_a_(rot);
        float scale = size * p.sizeFactor * 1.5f; // Glow is a bit bigger
        ms.func_227862_a_(scale, scale, scale);
        Matrix4f matrix = ms.func_227866_c_().func_227870_a_();
        // These vertices take a texture coordinate between position and colour, matching the
        // format used for textured quads.
        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181709_i);
        // Glow is drawn at half the cube's alpha: a full-scale particle 10 blocks away gives 0.5.
        float ga = a * 0.5f;
        // Texture v runs opposite to y, with v = 1 at the bottom corners and v = 0 at the top, so
        // the image shows upright.
        buffer.func_227888_a_(matrix, -0.5f, -0.5f, 0f).func_225583_a_(0f, 1f).func_227885_a_(r, g, b, ga).func_181675_d();
        buffer.func_227888_a_(matrix, 0.5f, -0.5f, 0f).func_225583_a_(1f, 1f).func_227885_a_(r, g, b, ga).func_181675_d();
        buffer.func_227888_a_(matrix, 0.5f, 0.5f, 0f).func_225583_a_(1f, 0f).func_227885_a_(r, g, b, ga).func_181675_d();
        buffer.func_227888_a_(matrix, -0.5f, 0.5f, 0f).func_225583_a_(0f, 0f).func_227885_a_(r, g, b, ga).func_181675_d();
        tessellator.func_78381_a();
        ms.func_227865_b_();
    }

    /**
     * Unlike renderBillboard there is no distance fade; alpha is scale times alphaScale, and
     * onRenderWorld passes 1.0, so a textured particle shows at its scale until it shrinks away.
     */
    private void renderBillboardScaled(MatrixStack ms, BufferBuilder buffer, Tessellator tessellator, Particle p, Vector3d camera, Quaternion rot, float pt, float size, float r, float g, float b, float alphaScale, double maxDistSq) {
        if (p.scale <= 0) return;
        double x = p.prevPosX + (p.posX - p.prevPosX) * pt;
        double y = p.prevPosY + (p.posY - p.prevPosY) * pt;
        double z = p.prevPosZ + (p.posZ - p.prevPosZ) * pt;
        double rx = x - camera.field_72450_a;
        double ry = y - camera.field_72448_b;
        double rz = z - camera.field_72449_c;
        if (rx * rx + ry * ry + rz * rz > maxDistSq) return;
        ms.func_227860_a_();
        ms.func_227861_a_(rx, ry, rz);
        ms.func_227863_a_(rot);
        // No 1.5 enlargement here: the default size 0.5 gives a quad 0.35 to 0.65 wide.
        float scale = size * p.sizeFactor;
        ms.func_227862_a_(scale, scale, scale);
        Matrix4f matrix = ms.func_227866_c_().func_227870_a_();
        float a = p.scale * alphaScale;
        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181709_i);
        buffer.func_227888_a_(matrix, -0.5f, -0.5f, 0f).func_225583_a_(0f, 1f).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, 0.5f, -0.5f, 0f).func_225583_a_(1f, 1f).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, 0.5f, 0.5f, 0f).func_225583_a_(1f, 0f).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, -0.5f, 0.5f, 0f).func_225583_a_(0f, 0f).func_227885_a_(r, g, b, a).func_181675_d();
        tessellator.func_78381_a();
        ms.func_227865_b_();
    }

    /**
     * Emits 24 vertices, four per face in the order +z, -z, +y, -y, +x, -x, for a GL_QUADS batch,
     * describing a unit cube centred on the origin.
     */
    private void renderCube(BufferBuilder buffer, Matrix4f matrix, float r, float g, float b, float a) {
        float s = 0.5f;
        buffer.func_227888_a_(matrix, -s, -s,  s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix,  s, -s,  s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix,  s,  s,  s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, -s,  s,  s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix,  s, -s, -s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, -s, -s, -s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, -s,  s, -s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix,  s,  s, -s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, -s,  s,  s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix,  s,  s,  s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix,  s,  s, -s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, -s,  s, -s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, -s, -s, -s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix,  s, -s, -s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix,  s, -s,  s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, -s, -s,  s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix,  s, -s,  s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix,  s, -s, -s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix,  s,  s, -s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix,  s,  s,  s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, -s, -s, -s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, -s, -s,  s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, -s,  s,  s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, -s,  s, -s).func_227885_a_(r, g, b, a).func_181675_d();
    }

    /**
     * Emits 24 vertices read as 12 pairs, each pair one segment of a GL_LINES batch.
     */
    private void renderCubeEdges(BufferBuilder buffer, Matrix4f matrix, float r, float g, float b, float a) {
        float s = 0.5f;
        // Bottom
        buffer.func_227888_a_(matrix, -s, -s, -s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix,  s, -s, -s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix,  s, -s, -s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix,  s, -s,  s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix,  s, -s,  s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, -s, -s,  s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, -s, -s,  s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, -s, -s, -s).func_227885_a_(r, g, b, a).func_181675_d();
        // Top
        buffer.func_227888_a_(matrix, -s,  s, -s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix,  s,  s, -s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix,  s,  s, -s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix,  s,  s,  s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix,  s,  s,  s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, -s,  s,  s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, -s,  s,  s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, -s,  s, -s).func_227885_a_(r, g, b, a).func_181675_d();
        // Vertical
        buffer.func_227888_a_(matrix, -s, -s, -s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, -s,  s, -s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix,  s, -s, -s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix,  s,  s, -s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix,  s, -s,  s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix,  s,  s,  s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, -s, -s,  s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, -s,  s,  s).func_227885_a_(r, g, b, a).func_181675_d();
    }

    /**
     * Emits 8 vertices; each pair joins two corners whose coordinates all differ in sign.
     */
    private void renderCubeDiagonals(BufferBuilder buffer, Matrix4f matrix, float r, float g, float b, float a) {
        float s = 0.5f;
        // Four lines between opposite corners
        buffer.func_227888_a_(matrix, -s, -s, -s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix,  s,  s,  s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, -s,  s, -s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix,  s, -s,  s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix,  s, -s, -s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, -s,  s,  s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix,  s,  s, -s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, -s, -s,  s).func_227885_a_(r, g, b, a).func_181675_d();
    }

    /**
     * "Snow 1" to "Snow 4" map to snowTextures indices 0 to 3, the two random modes pick uniformly
     * from their lists, and any other name is lower-cased into a path, so "Star" becomes
     * texture/particles/star.png.
     */
    private ResourceLocation chooseTexture() {
        String mode = textureMode.getValue();
        try {
            if (mode.startsWith("Snow ")) {
                int idx = Integer.parseInt(mode.split(" ")[1]);
                return snowTextures.get(idx - 1);
            }
            if (mode.equals("Random Snow")) return snowTextures.get(random.nextInt(snowTextures.size()));
            if (mode.equals("Random All")) return allTextures.get(random.nextInt(allTextures.size()));
            if (mode.equals("Cubes")) return null; 
            return new ResourceLocation("enough", "texture/particles/" + mode.toLowerCase() + ".png");
        } catch (Exception e) {
            return snowTextures.get(0);
        }
    }

    /**
     * Per-particle state, changed in place by onClientTick and read by the render methods; the
     * prev fields hold the previous tick's pose for interpolation.
     */
    static class Particle {
        public double posX, posY, posZ;
        public double prevPosX, prevPosY, prevPosZ;
        public ResourceLocation texture;
        /**
         * Starts at 1.0 and serves both as life counter and alpha multiplier; the particle is
         * removed once it reaches 0 or below.
         */
        public float scale = 1.0f;
        /**
         * Random in [0.7, 1.3), multiplied with the size setting at render time.
         */
        public float sizeFactor;
        public float phase;
        /**
         * Ticks counted toward the 300-tick limit; snow particles count only while speed is 0 and
         * they are above the cutoff.
         */
        public int age = 0;
        /**
         * True only for particles spawned in Cubes mode; it decides which render pass draws the
         * particle and whether it rotates.
         */
        public boolean spinning;
        public float rotX, rotY, rotZ;
        public float prevRotX, prevRotY, prevRotZ;
        /**
         * Per-tick rotation rates in [-1, 1), left at 0 for non-spinning particles.
         */
        public float spinX, spinY, spinZ;

        public Particle(double x, double y, double z, ResourceLocation texture, float phase, boolean spinning) {
            this.posX = x;
            this.posY = y;
            this.posZ = z;
            // prev starts equal to the spawn point so the first frame does not interpolate from
            // the origin.
            this.prevPosX = x;
            this.prevPosY = y;
            this.prevPosZ = z;
            this.texture = texture;
            this.phase = phase;
            this.sizeFactor = 0.7f + (float)Math.random() * 0.6f;
            this.spinning = spinning;
            if (spinning) {
                // Initial angles are drawn from [0, 360); non-spinning particles keep every angle
                // at 0.
                this.rotX = (float)(Math.random() * 360.0);
                this.rotY = (float)(Math.random() * 360.0);
                this.rotZ = (float)(Math.random() * 360.0);
                this.prevRotX = rotX;
                this.prevRotY = rotY;
                this.prevRotZ = rotZ;
                this.spinX = (float)((Math.random() - 0.5) * 2.0);
                this.spinY = (float)((Math.random() - 0.5) * 2.0);
                this.spinZ = (float)((Math.random() - 0.5) * 2.0);
            }
        }
    }
}
