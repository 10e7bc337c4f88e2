/*
 * Puts a countdown label above every TNT entity in the client world on each rendered frame. The
 * first time an entity id is seen, the current time and the entity's fuse value are stored. Every
 * frame after that, the remaining seconds are computed from those two stored values, not from a
 * fresh fuse reading. The label is green above three seconds, yellow above one second and red
 * otherwise. The two maps are cleared only when the module is disabled or when the world field is
 * null.
 */
package enough.module;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import enough.utils.RenderUtil;

import java.awt.Color;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.TNTEntity;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

@RuntimeTag
public class TntTimer extends Module {

    private final DecimalFormat timeFormat = new DecimalFormat("0.00");
    /**
     * These maps are keyed by entity id, and an entry stays after its TNT is gone until one of the
     * clears runs.
     */
    private final Map<Integer, Long> spawnTimes = new HashMap<>();
    private final Map<Integer, Integer> fuseTicks = new HashMap<>();

    public TntTimer() {
        super("TNTTimer", Category.VISUALS, "Показывает время до взрыва ТНТ");
    }

    @Override
    public void onDisable() {
        super.onDisable();
        spawnTimes.clear();
        fuseTicks.clear();
    }

    @SubscribeEvent
    public void onRenderWorld(RenderWorldLastEvent event) {
        // With no world, the stored timings are dropped, so TNT seen later is timed from its own
        // first sighting.
        if (mc.field_71441_e == null) {
            spawnTimes.clear();
            fuseTicks.clear();
            return;
        }

        for (Entity entity : mc.field_71441_e.func_217416_b()) {
            if (entity instanceof TNTEntity) {
                renderTimer((TNTEntity) entity, event.getPartialTicks(), event.getMatrixStack());
            }
        }
    }

    private void renderTimer(TNTEntity entity, float partialTicks, MatrixStack matrixStack) {
        int entityId = entity.func_145782_y();
        int currentFuse = entity.func_184535_k();

        // Only the first sighting is recorded. Later frames reuse it, so a changing fuse value
        // does not reset the countdown.
        if (!spawnTimes.containsKey(entityId)) {
            spawnTimes.put(entityId, System.currentTimeMillis());
            fuseTicks.put(entityId, currentFuse);
        }

        long elapsedMillis = System.currentTimeMillis() - spawnTimes.get(entityId);
        // one fuse tick lasts 50 ms
        float remainingSeconds = (fuseTicks.get(entityId) * 50.0f - elapsedMillis) / 1000.0f;

        // Once the stored fuse time has passed, the label stays at 0.00s until the entity
        // disappears.
        if (remainingSeconds < 0) remainingSeconds = 0;

        // Each axis is blended as old + (current − old) × partialTicks, and then the same axis of
        // the vector from the render manager's field_217783_c is subtracted.
        double posX = entity.field_70142_S + (entity.func_226277_ct_() - entity.field_70142_S) * partialTicks -
                mc.func_175598_ae().field_217783_c.func_216785_c().field_72450_a;
        double posY = entity.field_70137_T + (entity.func_226278_cu_() - entity.field_70137_T) * partialTicks -
                mc.func_175598_ae().field_217783_c.func_216785_c().field_72448_b;
        double posZ = entity.field_70136_U + (entity.func_226281_cx_() - entity.field_70136_U) * partialTicks -
                mc.func_175598_ae().field_217783_c.func_216785_c().field_72449_c;

        String text = timeFormat.format(remainingSeconds) + "s";

        int color;
        // The boundaries are exclusive, so exactly 3.00 s is yellow and exactly 1.00 s is red.
        if (remainingSeconds > 3.0f) {
            color = Color.GREEN.getRGB();
        } else if (remainingSeconds > 1.0f) {
            color = Color.YELLOW.getRGB();
        } else {
            color = Color.RED.getRGB();
        }

        // Together with the 0.5 added in drawLabel, the label sits 1.4 blocks above the entity's
        // position.
        drawLabel(matrixStack, text, posX, posY + 0.9, posZ, color);
    }

    private void drawLabel(MatrixStack matrixStack, String text, double x, double y, double z, int color) {
        matrixStack.func_227860_a_();
        matrixStack.func_227861_a_(x, y + 0.5, z);
        matrixStack.func_227863_a_(mc.func_175598_ae().func_229098_b_());
        // Negative x and y scaling turns the text's downward y axis upward. At 0.025, one font
        // unit is 0.025 blocks.
        matrixStack.func_227862_a_(-0.025f, -0.025f, 0.025f);

        // With depth testing off, the label is drawn over anything in front of it. Depth testing
        // is switched back on before returning.
        RenderSystem.disableDepthTest();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // Texturing is switched off so the background rectangle is filled with a plain colour. It
        // is switched back on before the text is drawn.
        RenderSystem.disableTexture();

        float halfTextWidth = mc.field_71466_p.func_78256_a(text) / 2f;

        int bgColor = new Color(0, 0, 0, 120).getRGB();
        float padding = 2f;
        // The box is the text width plus 2 units of padding on each side and 10 units tall,
        // starting one unit above the text, in black at alpha 120.
        RenderUtil.drawRect(matrixStack, -halfTextWidth - padding, -1, halfTextWidth * 2 + padding * 2, 10, bgColor);

        RenderSystem.enableTexture();

        mc.field_71466_p.func_238421_b_(matrixStack, text, -halfTextWidth, 0, color);

        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();

        matrixStack.func_227865_b_();
    }
}
