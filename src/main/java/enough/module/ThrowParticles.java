/*
 * Spawns short-lived trail particles around chosen projectile entities on each client tick and
 * draws them on each world render, either as camera-facing textured quads or as spinning wireframe
 * cubes with a faint glow. onClientTick scans the world's entities, asks isEnabledFor which ones
 * qualify, and adds density particles per match. It then advances every particle's position,
 * velocity, rotation, age and fade, and drops expired ones. onRenderWorld reads the same particles
 * list, blends each particle between its previous and current state by partial ticks, and draws it
 * through renderLines and renderSprites in Cubes mode or renderSprite otherwise.
 */
package enough.module;

import enough.mixin.IArrowAccessor;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Color;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EnderPearlEntity;
import net.minecraft.entity.item.ExperienceBottleEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.entity.projectile.ArrowEntity;
import net.minecraft.entity.projectile.EggEntity;
import net.minecraft.entity.projectile.FireballEntity;
import net.minecraft.entity.projectile.PotionEntity;
import net.minecraft.entity.projectile.SmallFireballEntity;
import net.minecraft.entity.projectile.SnowballEntity;
import net.minecraft.entity.projectile.TridentEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Quaternion;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.lwjgl.opengl.GL11;

@RuntimeTag
public class ThrowParticles extends Module {
    
    /**
     * The chosen mode name, lowercased, becomes the texture file name in getParticleTexture; only
     * "Cubes" yields no texture and makes new particles spin.
     */
    private final ModeSetting particleModes = new ModeSetting("Текстура", 
            "Glow", "Cubes", "Star", "Heart", "Dollar", "Glow", "Snowflake", "Sparkle");
    /**
     * Particles added per qualifying entity per tick; the value is truncated to int before use.
     */
    private final NumberSetting density = new NumberSetting("Плотность", 
            3.0, 1.0, 10.0, 1.0);
    /**
     * Base quad or cube edge in world units, multiplied per particle by its own scale of 0.6 to
     * 1.0.
     */
    private final NumberSetting size = new NumberSetting("Размер", 
            0.3, 0.1, 1.0, 0.05);
    /**
     * Lifetime in ticks; the fade begins after 70 percent of it has passed.
     */
    private final NumberSetting lifetime = new NumberSetting("Время жизни", 
            30.0, 10.0, 100.0, 5.0);
    /**
     * Full width of the random spawn offset on each axis, so 0.2 gives offsets in [-0.1, 0.1).
     */
    private final NumberSetting spread = new NumberSetting("Разброс", 
            0.2, 0.0, 1.0, 0.05);
    /**
     * Only the red, green and blue parts are used when drawing; opacity comes from each particle's
     * alpha.
     */
    private final ColorSetting color = new ColorSetting("Цвет", 
            new Color(150, 100, 255, 255).getRGB());
    /**
     * When on, it replaces color with a hue that cycles every 3000 ms, shared by all particles in
     * a frame.
     */
    private final BooleanSetting rainbow = new BooleanSetting("RGB", false);
    
    /**
     * Each toggle below is read by isEnabledFor; fireballs covers both FireballEntity and
     * SmallFireballEntity.
     */
    private final BooleanSetting enderPearls = new BooleanSetting("Эндер жемчуг", true);
    private final BooleanSetting arrows = new BooleanSetting("Стрелы", true);
    private final BooleanSetting tridents = new BooleanSetting("Трезубцы", true);
    private final BooleanSetting snowballs = new BooleanSetting("Снежки", true);
    private final BooleanSetting eggs = new BooleanSetting("Яйца", true);
    private final BooleanSetting potions = new BooleanSetting("Зелья", true);
    private final BooleanSetting xpBottles = new BooleanSetting("Бутылки опыта", true);
    private final BooleanSetting fireballs = new BooleanSetting("Огненные шары", true);
    
    /**
     * Shared by the tick and render handlers; its iterators walk a snapshot, so adding or removing
     * while a loop is running does not throw.
     */
    private final List<Particle> particles = new CopyOnWriteArrayList<>();
    /**
     * Drives spawn offsets and velocity jitter; Particle's constructor uses Math.random instead.
     */
    private final Random random = new Random();
    
    /**
     * Bound once for the glow pass in Cubes mode, whatever the selected texture.
     */
    private final ResourceLocation particleTexture = new ResourceLocation("enough", "texture/particles/glow.png");
    
    public ThrowParticles() {
        super("ThrowParticles", Category.VISUALS, "Партикли за брошенными предметами");
        
        addSettings(
            particleModes, density, size, lifetime, spread, color, rainbow,
            enderPearls, arrows, tridents, snowballs, eggs, potions, xpBottles, fireballs
        );
    }
    
    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Skips the tick unless both mc fields are set, and runs only in the START phase so
        // particles advance once per tick.
        if (mc.field_71441_e == null || mc.field_71439_g == null || event.phase != TickEvent.Phase.START) {
            return;
        }
        
        // isEnabledFor is tested first, so the IArrowAccessor cast below runs only for entities
        // that also pass the AbstractArrowEntity check.
        for (Entity entity : mc.field_71441_e.func_217416_b()) {
            // An arrow or trident stuck in a block leaves no trail.
            if (!isEnabledFor(entity) || entity instanceof AbstractArrowEntity && ((IArrowAccessor) entity).isInGround()) continue;
            
            // Density and spread are read again for each entity; a density of 3.0 gives 3
            // particles.
            int d = (int) density.getValue();
            double spr = spread.getValue();
            
            for (int i = 0; i < d; i++) {
                // Each offset is (r - 0.5) * spread with r in [0, 1); with spread 0.2 and r 0.9
                // the offset is 0.08.
                double offsetX = (random.nextDouble() - 0.5) * spr;
                double offsetY = (random.nextDouble() - 0.5) * spr;
                double offsetZ = (random.nextDouble() - 0.5) * spr;
                
                double x = entity.func_226277_ct_() + offsetX;
                // The y coordinate adds half of func_213302_cg() to the entity's base y before the
                // offset.
                double y = entity.func_226278_cu_() + entity.func_213302_cg() / 2.0f + offsetY;
                double z = entity.func_226281_cx_() + offsetZ;
                
                Vector3d entityMotion = entity.func_213322_ci();
                // Each particle starts with 10 percent of the entity's velocity, reversed, plus
                // jitter of up to ±0.01; an x velocity of 1.5 gives about -0.15.
                double motionX = -entityMotion.field_72450_a * 0.1 + (random.nextDouble() - 0.5) * 0.02;
                double motionY = -entityMotion.field_72448_b * 0.1 + (random.nextDouble() - 0.5) * 0.02;
                double motionZ = -entityMotion.field_72449_c * 0.1 + (random.nextDouble() - 0.5) * 0.02;
                
                // Texture and spinning are fixed when a particle is made, so particles made before
                // a mode change keep their old texture and spin.
                ResourceLocation tex = getParticleTexture();
                boolean spinning = particleModes.matches("Cubes");
                particles.add(new Particle(x, y, z, motionX, motionY, motionZ, tex, spinning));
            }
        }
        
        // Cast once per tick; the fade and removal checks below both use it.
        int lt = (int) lifetime.getValue();
        for (Particle p : particles) {
            // The previous state is saved before moving because the render methods blend from prev
            // to current by partialTicks.
            p.prevX = p.x;
            p.prevY = p.y;
            p.prevZ = p.z;
            p.prevRotationPitch = p.rotationPitch;
            p.prevRotationYaw = p.rotationYaw;
            p.prevRotationRoll = p.rotationRoll;
            
            p.x += p.motionX;
            p.y += p.motionY;
            p.z += p.motionZ;
            
            // A drag of 0.92 per tick, then a pull of 0.002 downward; a speed of 0.15 falls to
            // about 0.065 after 10 ticks, apart from the pull.
            p.motionX *= 0.92;
            p.motionY *= 0.92;
            p.motionZ *= 0.92;
            p.motionY -= 0.002;
            
            // Only particles made in Cubes mode have non-zero spin speeds, so the others keep
            // rotation 0.
            if (p.spinning) {
                p.rotationPitch += p.rotationPitchSpeed;
                p.rotationYaw += p.rotationYawSpeed;
                p.rotationRoll += p.rotationRollSpeed;
            }
            
            p.age++;
            
            // With lifetime 30, fading starts at age 22, and alpha falls by 1/9 per tick to about
            // 0 at age 30.
            if (p.age > lt * 0.7) {
                p.alpha -= 1.0f / (lt * 0.3f);
            }
        }
        
        // Removes fully faded particles and, through the age test, any particle whose float alpha
        // stays just above zero.
        particles.removeIf(p -> p.alpha <= 0 || p.age > lt);
    }
    
    /**
     * Returns true as soon as an entity matches an enabled type; any other entity, or a match
     * whose toggle is off, gives false.
     */
    private boolean isEnabledFor(Entity entity) {
        if (entity instanceof EnderPearlEntity && enderPearls.getValue()) return true;
        if (entity instanceof ArrowEntity && arrows.getValue()) return true;
        if (entity instanceof TridentEntity && tridents.getValue()) return true;
        if (entity instanceof SnowballEntity && snowballs.getValue()) return true;
        if (entity instanceof EggEntity && eggs.getValue()) return true;
        if (entity instanceof PotionEntity && potions.getValue()) return true;
        if (entity instanceof ExperienceBottleEntity && xpBottles.getValue()) return true;
        if (entity instanceof FireballEntity && fireballs.getValue()) return true;
        if (entity instanceof SmallFireballEntity && fireballs.getValue()) return true;
        
        return false;
    }
    
    @SubscribeEvent
    public void onRenderWorld(RenderWorldLastEvent event) {
        // Returning early here also skips the render-state changes and their restore below.
        if (particles.isEmpty()) return;
        
        MatrixStack matrixStack = event.getMatrixStack();
        float partialTicks = event.getPartialTicks();
        // The camera position is subtracted from each particle's blended position, so the
        // translations are relative to the camera.
        Vector3d projectedView = mc.field_71460_t.func_215316_n().func_216785_c();
        
        // Applied to each sprite quad so it turns toward the camera; the cube outlines use their
        // own rotation instead.
        Quaternion cameraQuaternion = mc.field_71460_t.func_215316_n().func_227995_f_();
        
        // Read at render time, so all particles take the current mode's path, whatever they were
        // made with.
        boolean isCubes = particleModes.matches("Cubes");
        
        // Additive blending (SRC_ALPHA, ONE) makes overlapping particles brighten; the depth test
        // stays on, but with depth writes off particles do not hide one another.
        RenderSystem.enableBlend();
        RenderSystem.enableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
        // Culling is off so quads and lines show from both sides.
        RenderSystem.disableCull();
        
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder bufferbuilder = tessellator.func_178180_c();
        
        float particleSize = (float) size.getValue();
        float particleRed, particleGreen, particleBlue;
        
        if (rainbow.getValue()) {
            // The hue is the position inside a 3000 ms cycle; 1500 ms into it gives hue 0.5 at
            // saturation 0.8 and full brightness.
            int rgbColor = Color.HSBtoRGB((System.currentTimeMillis() % 3000) / 3000.0f, 
                0.8f, 1.0f);
            particleRed = (rgbColor >> 16 & 255) / 255.0f;
            particleGreen = (rgbColor >> 8 & 255) / 255.0f;
            particleBlue = (rgbColor & 255) / 255.0f;
        } else {
            // The stored int is read with its alpha byte, but only the RGB channels are taken.
            Color col = new Color(color.getRgb(), true);
            particleRed = col.getRed() / 255.0f;
            particleGreen = col.getGreen() / 255.0f;
            particleBlue = col.getBlue() / 255.0f;
        }
        
        // Cubes mode draws in two passes: untextured outlines first, then glow sprites with
        // particleTexture bound once for all.
        if (isCubes) {
            RenderSystem.disableTexture();
            RenderSystem.lineWidth(1.5f);
            
            for (Particle p : particles) {
                renderLines(matrixStack, bufferbuilder, tessellator, p, projectedView, 
                    partialTicks, particleSize, particleRed, particleGreen, particleBlue);
            }
            
            // Resets the line width before the textured pass.
            RenderSystem.lineWidth(1.0f);
            
            RenderSystem.enableTexture();
            mc.func_110434_K().func_110577_a(particleTexture);
            
            for (Particle p : particles) {
                renderSprites(matrixStack, bufferbuilder, tessellator, p, projectedView, 
                    cameraQuaternion, partialTicks, particleSize, particleRed, particleGreen, particleBlue);
            }
        } else {
            // Each particle binds its own texture; a particle with a null texture draws with
            // whatever texture was bound last.
            RenderSystem.enableTexture();
            
            for (Particle p : particles) {
                if (p.texture != null) {
                    mc.func_110434_K().func_110577_a(p.texture);
                }
                
                renderSprite(matrixStack, bufferbuilder, tessellator, p, projectedView, 
                    cameraQuaternion, partialTicks, particleSize, particleRed, particleGreen, particleBlue);
            }
        }
        
        // Restores the state set above; texturing is enabled whatever the path, and the blend
        // function returns to its default.
        RenderSystem.enableCull();
        RenderSystem.depthMask(true);
        RenderSystem.disableBlend();
        RenderSystem.enableTexture();
        RenderSystem.defaultBlendFunc();
    }
    
    /**
     * Draws one particle as a wireframe cube, rotated by its blended pitch, yaw and roll and
     * scaled to size.
     */
    private void renderLines(MatrixStack matrixStack, BufferBuilder bufferbuilder, Tessellator tessellator,
                                   Particle p, Vector3d projectedView, float partialTicks, float particleSize, 
                                   float particleRed, float particleGreen, float particleBlue) {
        // Skips particles that have faded out but not yet been removed.
        if (p.alpha <= 0) return;
        
        // Linear blend between ticks: prevX 10, x 10.2 and partialTicks 0.5 give 10.1 before the
        // camera is subtracted.
        double x = p.prevX + (p.x - p.prevX) * partialTicks - projectedView.field_72450_a;
        double y = p.prevY + (p.y - p.prevY) * partialTicks - projectedView.field_72448_b;
        double z = p.prevZ + (p.z - p.prevZ) * partialTicks - projectedView.field_72449_c;
        
        // This push must pair with the pop at the end, or the event's matrix stack is left
        // changed.
        matrixStack.func_227860_a_();
        matrixStack.func_227861_a_(x, y, z);
        
        float rotPitch = p.prevRotationPitch + (p.rotationPitch - p.prevRotationPitch) * partialTicks;
        float rotYaw = p.prevRotationYaw + (p.rotationYaw - p.prevRotationYaw) * partialTicks;
        float rotRoll = p.prevRotationRoll + (p.rotationRoll - p.prevRotationRoll) * partialTicks;
        
        // Rotations are applied about three axis vectors in a fixed order, so reordering them
        // changes how the cube is oriented.
        matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(rotPitch));
        matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(rotYaw));
        matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(rotRoll));
        
        // Scales the unit cube from addCubeVertices; size 0.3 and scale 0.8 give an edge of 0.24.
        float finalSize = particleSize * p.scale;
        matrixStack.func_227862_a_(finalSize, finalSize, finalSize);
        
        Matrix4f matrix = matrixStack.func_227866_c_().func_227870_a_();
        float alpha = p.alpha;
        
        // mode 1: line pairs
        bufferbuilder.func_181668_a(GL11.GL_LINES, DefaultVertexFormats.field_181706_f);
        
        // Outlines are drawn at 80 percent of the particle's alpha.
        addCubeVertices(bufferbuilder, matrix, particleRed, particleGreen, particleBlue, alpha * 0.8f);
        
        // Draws the buffer at once, so each particle costs its own draw call.
        tessellator.func_78381_a();
        matrixStack.func_227865_b_();
    }
    
    /**
     * Draws the soft halo for Cubes mode: the same quad as renderSprite, but 1.2 times larger and
     * at 40 percent alpha.
     */
    private void renderSprites(MatrixStack matrixStack, BufferBuilder bufferbuilder, Tessellator tessellator,
                                     Particle p, Vector3d projectedView, Quaternion cameraQuaternion,
                                     float partialTicks, float particleSize, float particleRed, float particleGreen, float particleBlue) {
        if (p.alpha <= 0) return;
        
        double x = p.prevX + (p.x - p.prevX) * partialTicks - projectedView.field_72450_a;
        double y = p.prevY + (p.y - p.prevY) * partialTicks - projectedView.field_72448_b;
        double z = p.prevZ + (p.z - p.prevZ) * partialTicks - projectedView.field_72449_c;
        
        matrixStack.func_227860_a_();
        matrixStack.func_227861_a_(x, y, z);
        matrixStack.func_227863_a_(cameraQuaternion);
        
        // With size 0.3 and scale 0.8 the halo is 0.288 across, against 0.24 for the cube.
        float finalSize = particleSize * p.scale * 1.2f;
        matrixStack.func_227862_a_(finalSize, finalSize, finalSize);
        
        Matrix4f matrix = matrixStack.func_227866_c_().func_227870_a_();
        float alpha = p.alpha * 0.4f;
        
        // Uses the same vertex mode and format as renderSprite.
        bufferbuilder.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181709_i);
        
        // The corners run counter-clockwise from bottom-left; v is 1 at the bottom so the texture
        // is not upside down.
        bufferbuilder.func_227888_a_(matrix, -0.5f, -0.5f, 0f).func_225583_a_(0f, 1f)
            .func_227885_a_(particleRed, particleGreen, particleBlue, alpha).func_181675_d();
        bufferbuilder.func_227888_a_(matrix, 0.5f, -0.5f, 0f).func_225583_a_(1f, 1f)
            .func_227885_a_(particleRed, particleGreen, particleBlue, alpha).func_181675_d();
        bufferbuilder.func_227888_a_(matrix, 0.5f, 0.5f, 0f).func_225583_a_(1f, 0f)
            .func_227885_a_(particleRed, particleGreen, particleBlue, alpha).func_181675_d();
        bufferbuilder.func_227888_a_(matrix, -0.5f, 0.5f, 0f).func_225583_a_(0f, 0f)
            .func_227885_a_(particleRed, particleGreen, particleBlue, alpha).func_181675_d();
        
        // Draws this single quad and clears the buffer before the next particle.
        tessellator.func_78381_a();
        matrixStack.func_227865_b_();
    }
    
    /**
     * Draws one particle as a camera-facing textured quad at full alpha, using whatever texture is
     * bound when it is called.
     */
    private void renderSprite(MatrixStack matrixStack, BufferBuilder bufferbuilder, Tessellator tessellator,
                                   Particle p, Vector3d projectedView, Quaternion cameraQuaternion,
                                   float partialTicks, float particleSize, float particleRed, float particleGreen, float particleBlue) {
        if (p.alpha <= 0) return;
        
        double x = p.prevX + (p.x - p.prevX) * partialTicks - projectedView.field_72450_a;
        double y = p.prevY + (p.y - p.prevY) * partialTicks - projectedView.field_72448_b;
        double z = p.prevZ + (p.z - p.prevZ) * partialTicks - projectedView.field_72449_c;
        
        matrixStack.func_227860_a_();
        matrixStack.func_227861_a_(x, y, z);
        matrixStack.func_227863_a_(cameraQuaternion);
        
        float finalSize = particleSize * p.scale;
        // Only size and the per-particle scale set the quad's size; this path has no rotation of
        // its own.
        matrixStack.func_227862_a_(finalSize, finalSize, finalSize);
        
        Matrix4f matrix = matrixStack.func_227866_c_().func_227870_a_();
        float alpha = p.alpha;
        
        // Four vertices per quad, each with position, texture coordinates and color, in that
        // order.
        bufferbuilder.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181709_i);
        
        bufferbuilder.func_227888_a_(matrix, -0.5f, -0.5f, 0f).func_225583_a_(0f, 1f)
            .func_227885_a_(particleRed, particleGreen, particleBlue, alpha).func_181675_d();
        bufferbuilder.func_227888_a_(matrix, 0.5f, -0.5f, 0f).func_225583_a_(1f, 1f)
            .func_227885_a_(particleRed, particleGreen, particleBlue, alpha).func_181675_d();
        bufferbuilder.func_227888_a_(matrix, 0.5f, 0.5f, 0f).func_225583_a_(1f, 0f)
            .func_227885_a_(particleRed, particleGreen, particleBlue, alpha).func_181675_d();
        bufferbuilder.func_227888_a_(matrix, -0.5f, 0.5f, 0f).func_225583_a_(0f, 0f)
            .func_227885_a_(particleRed, particleGreen, particleBlue, alpha).func_181675_d();
        
        tessellator.func_78381_a();
        matrixStack.func_227865_b_();
    }
    
    /**
     * Adds 24 vertices, read by GL_LINES as 12 pairs: the four bottom edges at y = -s, the four
     * top edges at y = +s, then the four vertical edges.
     */
    private void addCubeVertices(BufferBuilder buffer, Matrix4f matrix, float r, float g, float b, float a) {
        // Half an edge, so the cube is one unit across, centered on the origin, before scaling.
        float s = 0.5f;
        
        buffer.func_227888_a_(matrix, -s, -s, -s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, s, -s, -s).func_227885_a_(r, g, b, a).func_181675_d();
        
        buffer.func_227888_a_(matrix, s, -s, -s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, s, -s, s).func_227885_a_(r, g, b, a).func_181675_d();
        
        buffer.func_227888_a_(matrix, s, -s, s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, -s, -s, s).func_227885_a_(r, g, b, a).func_181675_d();
        
        buffer.func_227888_a_(matrix, -s, -s, s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, -s, -s, -s).func_227885_a_(r, g, b, a).func_181675_d();
        
        buffer.func_227888_a_(matrix, -s, s, -s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, s, s, -s).func_227885_a_(r, g, b, a).func_181675_d();
        
        buffer.func_227888_a_(matrix, s, s, -s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, s, s, s).func_227885_a_(r, g, b, a).func_181675_d();
        
        buffer.func_227888_a_(matrix, s, s, s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, -s, s, s).func_227885_a_(r, g, b, a).func_181675_d();
        
        buffer.func_227888_a_(matrix, -s, s, s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, -s, s, -s).func_227885_a_(r, g, b, a).func_181675_d();
        
        buffer.func_227888_a_(matrix, -s, -s, -s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, -s, s, -s).func_227885_a_(r, g, b, a).func_181675_d();
        
        buffer.func_227888_a_(matrix, s, -s, -s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, s, s, -s).func_227885_a_(r, g, b, a).func_181675_d();
        
        buffer.func_227888_a_(matrix, s, -s, s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, s, s, s).func_227885_a_(r, g, b, a).func_181675_d();
        
        buffer.func_227888_a_(matrix, -s, -s, s).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, -s, s, s).func_227885_a_(r, g, b, a).func_181675_d();
    }
    
    /**
     * Maps the mode to a texture under the enough namespace; "Star" gives
     * texture/particles/star.png, and "Cubes" gives null.
     */
    private ResourceLocation getParticleTexture() {
        String mode = particleModes.getValue();
        if (mode.equals("Cubes")) {
            return null;
        }
        return new ResourceLocation("enough", 
            "texture/particles/" + mode.toLowerCase() + ".png");
    }
    
    /**
     * Mutable per-particle state, written by onClientTick and read by the render methods.
     */
    static class Particle {
        double x, y, z;
        double prevX, prevY, prevZ;
        double motionX, motionY, motionZ;
        ResourceLocation texture;
        /**
         * Stays at 1 until the fade stage in onClientTick lowers it; the render methods skip a
         * particle once it is at or below 0.
         */
        float alpha = 1.0f;
        /**
         * A random factor in [0.6, 1.0) set once, so particles in one trail differ in size.
         */
        float scale;
        /**
         * Counted in ticks and compared with lifetime for both fading and removal.
         */
        int age = 0;
        boolean spinning;
        
        /**
         * Angles start in [0, 360) for spinning particles and grow by the speeds below on each
         * tick.
         */
        float rotationPitch, rotationYaw, rotationRoll;
        float prevRotationPitch, prevRotationYaw, prevRotationRoll;
        /**
         * Each speed is in [-4, 4) per tick and is zero for particles that do not spin.
         */
        float rotationPitchSpeed, rotationYawSpeed, rotationRollSpeed;
        
        Particle(double x, double y, double z, double mx, double my, double mz, ResourceLocation texture, boolean spinning) {
            this.x = x;
            this.y = y;
            this.z = z;
            // Setting prev equal to the start position keeps the first frame from blending from
            // the origin.
            this.prevX = x;
            this.prevY = y;
            this.prevZ = z;
            this.motionX = mx;
            this.motionY = my;
            this.motionZ = mz;
            this.texture = texture;
            this.spinning = spinning;
            this.scale = 0.6f + (float) Math.random() * 0.4f;
            
            // Non-spinning particles keep every angle and speed at zero, so their cube, if drawn,
            // shows no rotation.
            if (spinning) {
                rotationPitch = (float) (Math.random() * 360);
                rotationYaw = (float) (Math.random() * 360);
                rotationRoll = (float) (Math.random() * 360);
                prevRotationPitch = rotationPitch;
                prevRotationYaw = rotationYaw;
                prevRotationRoll = rotationRoll;
                
                rotationPitchSpeed = (float) ((Math.random() - 0.5) * 8);
                rotationYawSpeed = (float) ((Math.random() - 0.5) * 8);
                rotationRollSpeed = (float) ((Math.random() - 0.5) * 8);
            }
        }
    }
}
