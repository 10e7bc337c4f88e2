// Stand-in for net.minecraft.client.renderer.GameRenderer (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.client.settings.PointOfView;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.client.event.DrawHighlightEvent;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;

/** The world pass of a frame, in miniature; what it worked out is kept in public fields for the host and tests. */
public class GameRenderer {
    private Minecraft field_78531_r;
    private final ActiveRenderInfo activeRenderInfo = new ActiveRenderInfo();
    public final FirstPersonRenderer firstPersonRenderer;
    private float farPlaneDistance;
    /** The post shader loaded (loadShader), null when none is in use. */
    public ResourceLocation shader;
    /** The last frame's projection (with hurt shake and bobbing), fog colour after FogColors, and sky colour. */
    public Matrix4f projectionMatrix;
    public float fogRed, fogGreen, fogBlue;
    public Vector3d skyColor;

    public GameRenderer(Minecraft mc) {
        this.field_78531_r = mc;
        this.firstPersonRenderer = new FirstPersonRenderer(mc);
    }

    /** One frame of the world: camera, projection, fog and sky, entities, the targeted block's outline, RenderWorldLastEvent, the hand. */
    public void renderWorld(float partialTicks, MatrixStack matrixStack) {
        Minecraft mc = field_78531_r;
        ClientWorld world = mc.field_71441_e;
        func_78473_a(partialTicks);
        farPlaneDistance = mc.field_71474_y.field_151451_c * 16;
        MatrixStack projection = new MatrixStack();
        projection.func_227866_c_().func_227870_a_().func_226595_a_(getProjectionMatrix(activeRenderInfo, partialTicks, true));
        bobHurt(projection, partialTicks);
        if (mc.field_71474_y.field_74336_f) bobView(projection, partialTicks);
        projectionMatrix = projection.func_227866_c_().func_227870_a_();
        PointOfView pointOfView = mc.field_71474_y.func_243230_g();
        activeRenderInfo.setup(world, mc.func_175606_aa(), !pointOfView.func_243192_a(), pointOfView.func_243193_b(), partialTicks);
        // No CameraSetup event is posted before these rotations, so Forge listeners cannot change
        // yaw, pitch or roll here as they can in the game.
        matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(activeRenderInfo.func_216777_e()));
        matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(activeRenderInfo.func_216778_f() + 180.0F));
        Vector3d camera = activeRenderInfo.func_216785_c();
        updateFogColor(world, partialTicks);

        EntityRendererManager renderManager = mc.func_175598_ae();
        renderManager.field_217783_c = activeRenderInfo;
        IRenderTypeBuffer.Impl buffer = new IRenderTypeBuffer.Impl();
        // Entities are drawn with full light and no frustum culling here; the game's WorldRenderer
        // lights them from the world and also draws terrain, sky and particles.
        for (Entity entity : world.func_217416_b()) {
            if (entity == activeRenderInfo.getRenderViewEntity() && !activeRenderInfo.isThirdPerson()) continue;
            renderManager.renderEntity(entity, MathHelper.func_219803_d(partialTicks, entity.field_70142_S, entity.func_226277_ct_()) - camera.field_72450_a,
                    MathHelper.func_219803_d(partialTicks, entity.field_70137_T, entity.func_226278_cu_()) - camera.field_72448_b,
                    MathHelper.func_219803_d(partialTicks, entity.field_70136_U, entity.func_226281_cx_()) - camera.field_72449_c,
                    MathHelper.func_219799_g(partialTicks, entity.field_70126_B, entity.field_70177_z), partialTicks, matrixStack, buffer, 0xF000F0);
        }
        buffer.func_228461_a_();

        if (mc.field_71476_x != null && mc.field_71476_x.func_216346_c() == RayTraceResult.Type.BLOCK
                && !MinecraftForge.EVENT_BUS.post(new DrawHighlightEvent.HighlightBlock())) {
            BlockPos pos = ((BlockRayTraceResult) mc.field_71476_x).func_216350_a();
            double dx = pos.func_177958_n() - camera.field_72450_a, dy = pos.func_177956_o() - camera.field_72448_b, dz = pos.func_177952_p() - camera.field_72449_c;
            Matrix4f m = matrixStack.func_227866_c_().func_227870_a_();
            BufferBuilder lines = Tessellator.func_178181_a().func_178180_c();
            lines.func_181668_a(1, DefaultVertexFormats.field_181706_f);
            world.func_180495_p(pos).func_196954_c(world, pos).func_197754_a((x1, y1, z1, x2, y2, z2) -> {
                lines.func_227888_a_(m, (float) (x1 + dx), (float) (y1 + dy), (float) (z1 + dz)).func_227885_a_(0.0F, 0.0F, 0.0F, 0.4F).func_181675_d();
                lines.func_227888_a_(m, (float) (x2 + dx), (float) (y2 + dy), (float) (z2 + dz)).func_227885_a_(0.0F, 0.0F, 0.0F, 0.4F).func_181675_d();
            });
            Tessellator.func_178181_a().func_78381_a();
        }

        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(matrixStack, partialTicks));

        MatrixStack hand = new MatrixStack();
        bobHurt(hand, partialTicks);
        if (mc.field_71474_y.field_74336_f) bobView(hand, partialTicks);
        // The game also leaves the hand out while the GUI is hidden, in spectator mode or while
        // the camera's entity sleeps.
        if (pointOfView.func_243192_a() && mc.field_71439_g != null) {
            firstPersonRenderer.func_228396_a_(partialTicks, hand, new IRenderTypeBuffer.Impl(), mc.field_71439_g, 0xF000F0);
        }
    }

    /** The overworld's fog by time of day, blended towards the sky colour, darkened by rain and thunder; FogColors may change it. */
    private void updateFogColor(ClientWorld world, float partialTicks) {
        skyColor = world.getSkyColor(new BlockPos(activeRenderInfo.func_216785_c()), partialTicks);
        double day = world.getDayTime() / 24000.0D - 0.25D;
        day -= Math.floor(day);
        float angle = (float) (day * 2.0D + 0.5D - Math.cos(day * Math.PI) / 2.0D) / 3.0F;
        float light = MathHelper.func_76131_a(MathHelper.func_76134_b(angle * ((float) Math.PI * 2F)) * 2.0F + 0.5F, 0.0F, 1.0F);
        // The fog starts from one fixed overworld colour here; the game samples biome fog colours
        // and has its own rules for other dimensions, water, lava, blindness and the sunrise tint.
        float red = 0.7529412F * (light * 0.94F + 0.06F), green = 0.84705883F * (light * 0.94F + 0.06F), blue = light * 0.91F + 0.09F;
        float f = 1.0F - (float) Math.pow(0.25D + 0.75D * field_78531_r.field_71474_y.field_151451_c / 32.0D, 0.25D);
        red += (skyColor.field_72450_a - red) * f;
        green += (skyColor.field_72448_b - green) * f;
        blue += (skyColor.field_72449_c - blue) * f;
        float rain = world.getRainLevel(partialTicks), thunder = 1.0F - world.getThunderLevel(partialTicks) * 0.5F;
        red *= (1.0F - rain * 0.5F) * thunder;
        green *= (1.0F - rain * 0.5F) * thunder;
        blue *= (1.0F - rain * 0.4F) * thunder;
        EntityViewRenderEvent.FogColors event = new EntityViewRenderEvent.FogColors(red, green, blue);
        MinecraftForge.EVENT_BUS.post(event);
        fogRed = event.getRed();
        fogGreen = event.getGreen();
        fogBlue = event.getBlue();
    }

    /** getMouseOver: the block within reach (4.5) under the crosshair, or a living entity in front of it within 3. */
    public void func_78473_a(float partialTicks) {
        Entity viewer = field_78531_r.func_175606_aa();
        ClientWorld world = field_78531_r.field_71441_e;
        if (viewer == null || world == null) return;
        // Reach is fixed as in survival, while in creative the game uses 6 for both blocks and
        // entities.
        Vector3d eye = viewer.func_174824_e(partialTicks), end = eye.func_178787_e(viewer.func_70676_i(partialTicks).func_186678_a(4.5D));
        RayTraceResult result = world.func_217299_a(new RayTraceContext(eye, end, RayTraceContext.BlockMode.OUTLINE, RayTraceContext.FluidMode.NONE, viewer));
        double best = result.func_216347_e().func_72436_e(eye);
        Entity target = null;
        Vector3d targetHit = null;
        for (Entity entity : world.func_217416_b()) {
            // Only living, alive entities are tested here, on boxes built from width and height;
            // the game tests any collidable non-spectator entity, on its bounding box grown by its
            // collision border.
            if (entity == viewer || !(entity instanceof LivingEntity) || !entity.func_70089_S()) continue;
            double w = entity.func_213311_cf() / 2.0D;
            Vector3d hit = clip(eye, end, new double[] {entity.func_226277_ct_() - w, entity.func_226278_cu_(), entity.func_226281_cx_() - w,
                    entity.func_226277_ct_() + w, entity.func_226278_cu_() + entity.func_213302_cg(), entity.func_226281_cx_() + w});
            if (hit != null && hit.func_72436_e(eye) < best) {
                best = hit.func_72436_e(eye);
                target = entity;
                targetHit = hit;
            }
        }
        if (target != null) {
            result = best > 9.0D ? BlockRayTraceResult.func_216352_a(targetHit, viewer.func_174811_aO(), new BlockPos(targetHit)) : new EntityRayTraceResult(target, targetHit);
        }
        field_78531_r.field_71476_x = result;
    }

    /** Where the segment from a to b first enters the box {minX, minY, minZ, maxX, maxY, maxZ}, or null. */
    private static Vector3d clip(Vector3d a, Vector3d b, double[] box) {
        double[] from = {a.field_72450_a, a.field_72448_b, a.field_72449_c}, d = {b.field_72450_a - from[0], b.field_72448_b - from[1], b.field_72449_c - from[2]};
        double enter = 0.0D, exit = 1.0D;
        for (int i = 0; i < 3; i++) {
            if (d[i] == 0.0D) {
                if (from[i] < box[i] || from[i] > box[i + 3]) return null;
                continue;
            }
            double t1 = (box[i] - from[i]) / d[i], t2 = (box[i + 3] - from[i]) / d[i];
            enter = Math.max(enter, Math.min(t1, t2));
            exit = Math.min(exit, Math.max(t1, t2));
        }
        return enter <= exit ? a.func_72441_c(d[0] * enter, d[1] * enter, d[2] * enter) : null;
    }

    /** hurtCameraEffect: tilts the view while the camera's entity is hurt (hurt time counts down from 10), and as it dies. */
    public void bobHurt(MatrixStack matrixStack, float partialTicks) {
        if (field_78531_r.func_175606_aa() instanceof LivingEntity) {
            LivingEntity entity = (LivingEntity) field_78531_r.func_175606_aa();
            float f = entity.field_70737_aN - partialTicks;
            if (entity.func_233643_dh_()) {
                float f1 = Math.min(entity.field_70725_aQ + partialTicks, 20.0F);
                matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(40.0F - 8000.0F / (f1 + 200.0F)));
            }
            if (f < 0.0F) return;
            // The game divides by the entity's own maximum hurt time and turns the tilt towards
            // the side the hit came from; here the divisor is always 10 and the tilt is about the
            // view axis.
            f = f / 10.0F;
            f = MathHelper.func_76126_a(f * f * f * f * (float) Math.PI);
            matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(-f * 14.0F));
        }
    }

    /** applyBobbing: sways the view with the player's walk. */
    public void bobView(MatrixStack matrixStack, float partialTicks) {
        if (field_78531_r.func_175606_aa() instanceof PlayerEntity) {
            PlayerEntity player = (PlayerEntity) field_78531_r.func_175606_aa();
            float f = player.field_70140_Q - player.field_70141_P;
            float f1 = -(player.field_70140_Q + f * partialTicks);
            float f2 = MathHelper.func_219799_g(partialTicks, player.field_71107_bF, player.field_71109_bG);
            matrixStack.func_227861_a_(MathHelper.func_76126_a(f1 * (float) Math.PI) * f2 * 0.5F, -Math.abs(MathHelper.func_76134_b(f1 * (float) Math.PI) * f2), 0.0D);
            matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(MathHelper.func_76126_a(f1 * (float) Math.PI) * f2 * 3.0F));
            matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(Math.abs(MathHelper.func_76134_b(f1 * (float) Math.PI - 0.2F) * f2) * 5.0F));
        }
    }

    public Matrix4f getProjectionMatrix(ActiveRenderInfo activeRenderInfo, float partialTicks, boolean useFovSetting) {
        MatrixStack matrixStack = new MatrixStack();
        matrixStack.func_227866_c_().func_227870_a_().func_226591_a_();
        matrixStack.func_227866_c_().func_227870_a_().func_226595_a_(Matrix4f.func_195876_a(func_215311_a(activeRenderInfo, partialTicks, useFovSetting),
                (float) field_78531_r.func_228018_at_().func_198105_m() / (float) field_78531_r.func_228018_at_().func_198083_n(), 0.05F, farPlaneDistance * 4.0F));
        return matrixStack.func_227866_c_().func_227870_a_();
    }

    /** getFOVModifier: 70 degrees, narrowing while the camera's entity dies. */
    public double func_215311_a(ActiveRenderInfo activeRenderInfo, float partialTicks, boolean useFovSetting) {
        // useFovSetting is ignored here, so the FOV option, the speed-based change and the
        // narrowing under water never apply, and Forge's FOVModifier event is not posted.
        double fov = 70.0D;
        if (field_78531_r.func_175606_aa() instanceof LivingEntity && ((LivingEntity) field_78531_r.func_175606_aa()).func_233643_dh_()) {
            float f = Math.min(((LivingEntity) field_78531_r.func_175606_aa()).field_70725_aQ + partialTicks, 20.0F);
            fov /= (1.0F - 500.0F / (f + 500.0F)) * 2.0F + 1.0F;
        }
        return fov;
    }

    public float func_205001_m() { return farPlaneDistance; }

    public ActiveRenderInfo func_215316_n() { return activeRenderInfo; }

    /**
     * Only the location is kept here, while the game loads and runs a post-processing chain from
     * it.
     */
    public void func_175069_a(ResourceLocation location) { shader = location; }

    public void func_181022_b() { shader = null; }
}
