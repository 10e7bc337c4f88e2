/*
 * Each rendered world frame, when the held item is a bow, crossbow, throwable or trident,
 * simulates the projectile's flight and draws the predicted path as a line. A small square also
 * marks the block face where the path lands. Launch speed and gravity are chosen per item type,
 * then a fixed-step loop applies motion, drag and gravity while ray tracing each segment to find
 * the impact. The path is built in world coordinates and drawn after shifting the matrix stack by
 * the camera position, with GL state restored afterwards.
 */
package enough.module;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.item.BowItem;
import net.minecraft.item.CrossbowItem;
import net.minecraft.item.EggItem;
import net.minecraft.item.EnderPearlItem;
import net.minecraft.item.Item;
import net.minecraft.item.LingeringPotionItem;
import net.minecraft.item.SnowballItem;
import net.minecraft.item.SplashPotionItem;
import net.minecraft.item.TridentItem;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.lwjgl.opengl.GL11;

@RuntimeTag
public class TrajectoryPrediction extends Module {

    public TrajectoryPrediction() {
        super("Prediction", Category.VISUALS, "Показывает траекторию предметов");
    }

    @SubscribeEvent
    public void onRenderWorld(RenderWorldLastEvent event) {
        // Nothing to predict without a player.
        if (mc.field_71439_g == null) return;

        Item item = mc.field_71439_g.func_184614_ca().func_77973_b();
        // Any other item ends the frame without drawing anything.
        if (!(item instanceof BowItem) && !(item instanceof CrossbowItem) &&
                !(item instanceof EnderPearlItem) && !(item instanceof EggItem) &&
                !(item instanceof SnowballItem) && !(item instanceof SplashPotionItem) &&
                !(item instanceof LingeringPotionItem) && !(item instanceof TridentItem)) {
            return;
        }

        // These defaults cover ender pearls, eggs and snowballs; the drag of 0.99 applies to every
        // item type.
        double gravity = 0.03;
        double drag = 0.99;
        double initialVelocity = 1.5;

        if (item instanceof BowItem) {
            // The value read from the player is subtracted from 72000 and divided by 20, then
            // passed through the curve (t² + 2t) / 3, capped at 1. For example, t = 0.5 gives
            // power ≈ 0.42 and speed ≈ 1.25, while t = 1 gives power 1 and speed 3.
            float useTime = (72000 - mc.field_71439_g.func_184605_cv()) / 20.0F;
            float power = (useTime * useTime + useTime * 2.0F) / 3.0F;
            if (power > 1.0F) power = 1.0F;
            // A power of 0.1 or less, as at the very start of a draw, is replaced by full power,
            // so the full-strength path is shown.
            if (power <= 0.1F) power = 1.0F;
            initialVelocity = power * 3.0F;
            gravity = 0.05;
        } else if (item instanceof CrossbowItem) {
            initialVelocity = 3.15;
            gravity = 0.05;
        } else if (item instanceof SplashPotionItem || item instanceof LingeringPotionItem) {
            initialVelocity = 0.5;
            gravity = 0.05;
        } else if (item instanceof TridentItem) {
            initialVelocity = 2.5;
            gravity = 0.05;
        }

        Vector3d pos = mc.field_71439_g.func_174824_e(event.getPartialTicks());
        Vector3d motion = mc.field_71439_g.func_70676_i(event.getPartialTicks()).func_186678_a(initialVelocity);

        List<Vector3d> path = new ArrayList<>();

        RayTraceResult hitResult = null;

        Vector3d camPos = mc.func_175598_ae().field_217783_c.func_216785_c();

        // The loop runs at most 300 steps and records each point before moving, so the line starts
        // at the launch position and always has at least one point.
        for (int i = 0; i < 300; i++) {
            path.add(pos);
            Vector3d nextPos = pos.func_178787_e(motion);

            // Tracing the straight segment to the next point against block collision shapes,
            // ignoring fluids, catches hits that fall between sample points.
            RayTraceContext context = new RayTraceContext(pos, nextPos, RayTraceContext.BlockMode.COLLIDER, RayTraceContext.FluidMode.NONE, mc.field_71439_g);
            RayTraceResult hit = mc.field_71441_e.func_217299_a(context);

            if (hit.func_216346_c() != RayTraceResult.Type.MISS) {
                hitResult = hit;
                // The exact hit point replaces nextPos, so the line ends at the surface.
                path.add(hit.func_216347_e());
                break;
            }

            pos = nextPos;
            // Drag is applied before gravity, so vertical motion of 0 becomes 0 * 0.99 - 0.05 =
            // -0.05 after one arrow step.
            motion = motion.func_186678_a(drag);
            motion = motion.func_178786_a(0, gravity, 0);
        }

        MatrixStack matrixStack = event.getMatrixStack();
        matrixStack.func_227860_a_();
        // Vertices are given in world coordinates, and this one translation by -camPos turns them
        // camera-relative; the pop at the end undoes it.
        matrixStack.func_227861_a_(-camPos.field_72450_a, -camPos.field_72448_b, -camPos.field_72449_c);

        RenderSystem.disableTexture();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // With depth testing off, the line and marker show through blocks.
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);

        GL11.glEnable(GL11.GL_LINE_SMOOTH);
        GL11.glLineWidth(2.0f);

        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();
        Matrix4f matrix = matrixStack.func_227866_c_().func_227870_a_();

        int rgb = ClickGuiModule.getPaletteColor();
        float r = ((rgb >> 16) & 0xFF) / 255.0F;
        float g = ((rgb >> 8) & 0xFF) / 255.0F;
        float b = (rgb & 0xFF) / 255.0F;

        buffer.func_181668_a(GL11.GL_LINE_STRIP, DefaultVertexFormats.field_181706_f);
        for (Vector3d point : path) {
            buffer.func_227888_a_(matrix, (float)point.field_72450_a, (float)point.field_72448_b, (float)point.field_72449_c).func_227885_a_(r, g, b, 1.0f).func_181675_d();
        }
        tessellator.func_78381_a();

        // Only block hits get a marker; hitResult stays null when no hit occurs within 300 steps.
        if (hitResult != null && hitResult.func_216346_c() == RayTraceResult.Type.BLOCK) {
            BlockRayTraceResult blockRes = (BlockRayTraceResult) hitResult;
            double hitX = hitResult.func_216347_e().field_72450_a;
            double hitY = hitResult.func_216347_e().field_72448_b;
            double hitZ = hitResult.func_216347_e().field_72449_c;

            matrixStack.func_227860_a_();
            matrixStack.func_227861_a_(hitX, hitY, hitZ);

            // The marker is a flat square in the local XZ plane, so each face rotates that plane
            // onto itself: UP needs no rotation and DOWN is turned by 180 degrees.
            switch (blockRes.func_216354_b()) {
                case DOWN:
                    matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(180.0F));
                    break;
                case UP:
                    break;
                case NORTH:
                    matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(90.0F));
                    break;
                case SOUTH:
                    matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90.0F));
                    break;
                case WEST:
                    matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(90.0F));
                    break;
                case EAST:
                    matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(-90.0F));
                    break;
            }

            Matrix4f markMatrix = matrixStack.func_227866_c_().func_227870_a_();
            buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);
            // A half-size of 0.15 gives a 0.3-block square at 0.6 alpha, lifted 0.01 so it sits
            // just off the surface.
            float s = 0.15f;
            buffer.func_227888_a_(markMatrix, -s, 0.01f, -s).func_227885_a_(r, g, b, 0.6f).func_181675_d();
            buffer.func_227888_a_(markMatrix, -s, 0.01f, s).func_227885_a_(r, g, b, 0.6f).func_181675_d();
            buffer.func_227888_a_(markMatrix, s, 0.01f, s).func_227885_a_(r, g, b, 0.6f).func_181675_d();
            buffer.func_227888_a_(markMatrix, s, 0.01f, -s).func_227885_a_(r, g, b, 0.6f).func_181675_d();
            tessellator.func_78381_a();

            matrixStack.func_227865_b_();
        }

        GL11.glDisable(GL11.GL_LINE_SMOOTH);
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
        RenderSystem.enableTexture();

        // This pop matches the push made before drawing and must come last so the event's matrix
        // stack is left balanced.
        matrixStack.func_227865_b_();
    }
}
