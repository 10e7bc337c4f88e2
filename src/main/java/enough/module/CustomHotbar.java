/*
 * Draws a replacement hotbar panel: a rounded background, an optional XP strip, a highlight that
 * slides under the selected slot, and the first nine inventory stacks, each with its own scale
 * animation. While enabled, the module is registered on the Forge event bus. There,
 * onRenderOverlay cancels the vanilla hotbar and experience overlays and sets IngameGui's
 * highlight-tick field to 0 on each pre-overlay event. applyPositionMode runs at the start of
 * every render and, for Top or Bottom, overwrites the dragged position. The highlight position and
 * slot scales persist in fields between frames.
 */
package enough.module;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import enough.utils.RenderUtil;

import java.awt.Color;
import java.lang.reflect.Field;

import net.minecraft.client.gui.IngameGui;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;

import org.lwjgl.opengl.GL11;

@Marker
@RuntimeTag
public class CustomHotbar extends DraggableHud {
    /**
     * Static, so every instance shares these values. hideVanilla cancels the HOTBAR overlay, and
     * together with xpBar it also cancels EXPERIENCE.
     */
    public static BooleanSetting hideVanilla = new BooleanSetting("Скрыть ванильный", true);
    public static BooleanSetting hideName = new BooleanSetting("Скрыть название", true);
    public static BooleanSetting xpBar = new BooleanSetting("XP Bar", true);

    /**
     * "Custom" keeps the dragged posX/posY; "Top" and "Bottom" overwrite them on every render.
     */
    public static ModeSetting positionMode = new ModeSetting("Позиция", "Custom", "Custom", "Top", "Bottom");
    /**
     * X position of the selection highlight, eased toward the selected slot each frame.
     */
    private float slotX = 0;
    /**
     * Per-slot icon scales. They start at 0, so icons grow from nothing toward 0.9 or 1.1 over the
     * first frames.
     */
    private final float[] slotScales = new float[9];


    /**
     * Stays null if both lookups fail; hideName then has no effect.
     */
    private Field highlightTicksField;

    public CustomHotbar() {
        super("Hotbar", "Кастом хотбар", 100, 100);
        addSettings(positionMode, hideVanilla, hideName, xpBar);

        try {
            // Tries field_92017_k first and falls back to remainingHighlightTicks; if both throw,
            // the field stays null.
            highlightTicksField = ObfuscationReflectionHelper.findField(IngameGui.class, "field_92017_k");
        } catch (Exception e) {
            try {
                // Fallback: look the field up by its mapped name
                highlightTicksField = IngameGui.class.getDeclaredField("remainingHighlightTicks");
                highlightTicksField.setAccessible(true);
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public void onEnable() {
        super.onEnable();
        // Registering here and unregistering in onDisable means onRenderOverlay receives events
        // only while the module is enabled.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @Override
    public void onDisable() {
        super.onDisable();
        MinecraftForge.EVENT_BUS.unregister(this);
    }

    @Override
    public float getWidth() {
        // Starts at x 1, spans nine 20-wide slots and leaves 1 more: 1 + 9*20 + 1 = 182.
        return 182.0F;
    }

    @Override
    public float getHeight() {
        return 24;
    }

    @Override
    public void render(MatrixStack stack) {
        // Inventory, selection and XP are all read from mc.field_71439_g, so nothing is drawn
        // while it is null.
        if (mc.field_71439_g == null) return;

        // Snaps the position first, so this frame already draws at the snapped place.
        applyPositionMode();

        float width = getWidth();
        float height = getHeight();

        RenderSystem.color4f(1, 1, 1, 1);
        RenderSystem.disableTexture();
        RenderSystem.enableBlend();
        // Colour uses standard alpha blending, while the framebuffer alpha is replaced by the
        // source alpha.
        RenderSystem.blendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);

        // Background
        RenderUtil.drawRoundedRect(stack, 0, 0, width, height, 4, new Color(10, 10, 10, 160).getRGB());

        // XP Bar
        if (xpBar.getValue()) {
            float xpVal = mc.field_71439_g.field_71106_cc; // This is float 0..1.
            if (xpVal > 0) {
                float barH = 2;
                float barY = height - barH;
                RenderUtil.drawRect(stack, 2, barY, width - 4, barH, new Color(255, 255, 255, 20).getRGB());
                // Fills the XP strip in proportion to xpVal; 0.5 covers 89 of the 178 units.
                RenderUtil.drawRect(stack, 2, barY, (width - 4) * xpVal, barH, ClickGuiModule.getPaletteColor());
            }
        }

        // Slots
        int selected = mc.field_71439_g.field_71071_by.field_70461_c;
        float slotSize = 20f;
        float startX = 1;
        // The highlight sits at 1 + selected*20, so slot 4 gives 81.
        float targetSlotX = startX + (selected * slotSize);
        // Moves of more than 50 units, more than two slots, snap at once; shorter moves ease.
        // Going from slot 0 to slot 8 (160 units) therefore jumps.
        if (Math.abs(targetSlotX - slotX) > 50) slotX = targetSlotX;
        else slotX = RenderUtil.lerp(slotX, targetSlotX, 0.3f);

        // The highlight is 21 tall when the XP strip is on, leaving room for its 2-unit bar, and
        // 22 tall otherwise.
        RenderUtil.drawRoundedRect(stack, slotX, 1, slotSize, height - (xpBar.getValue() ? 3 : 2), 3, new Color(255, 255, 255, 30).getRGB());

        RenderSystem.color4f(1, 1, 1, 1);
        RenderSystem.enableTexture();
        RenderSystem.enableRescaleNormal();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.translatef(0, 0, 200);

        for (int i = 0; i < 9; i++) {
            ItemStack stackItem = mc.field_71439_g.field_71071_by.field_70462_a.get(i);
            // Adding 10, half a slot, gives the slot centre, so slot 0 is centred at 11.
            float x = startX + (i * slotSize) + 10;
            // The vertical centre is 12, or 11 when the XP strip takes the bottom.
            float y = height / 2 - (xpBar.getValue() ? 1 : 0);

            // Animation
            float targetScale = (i == selected) ? 1.1f : 0.9f;
            // The selected slot eases toward 1.1 and the others toward 0.9.
            slotScales[i] = RenderUtil.lerp(slotScales[i], targetScale, 0.2f);
            float scale = slotScales[i];

            if (!stackItem.func_190926_b()) {
                stack.func_227860_a_();
                stack.func_227861_a_(x, y, 0); // Center
                stack.func_227862_a_(scale, scale, 1);
                // After centring and scaling, shifting by -8 centres the 16x16 item on x, y at any
                // scale.
                stack.func_227861_a_(-8, -8, 0); // Item is 16x16

                RenderSystem.pushMatrix();
                // Copies the MatrixStack transform into the RenderSystem matrix so the item
                // renderer uses the centring and scale.
                RenderSystem.multMatrix(stack.func_227866_c_().func_227870_a_());
                RenderSystem.enableDepthTest();
                RenderHelper.func_227780_a_();
                mc.func_175599_af().func_180450_b(stackItem, 0, 0);
                mc.func_175599_af().func_180453_a(mc.field_71466_p, stackItem, 0, 0, null);
                RenderHelper.func_74518_a();
                RenderSystem.disableDepthTest();
                RenderSystem.popMatrix();

                stack.func_227865_b_();
            }
        }

        RenderSystem.translatef(0, 0, -200);
        RenderSystem.disableRescaleNormal();
        RenderSystem.disableTexture();
    }

    private void applyPositionMode() {
        // Snap to position
        String s = positionMode.getValue();
        // In Custom mode the position is left untouched.
        if (s.equals("Custom")) return;

        float screenW = mc.func_228018_at_().func_198107_o();
        float screenH = mc.func_228018_at_().func_198087_p();
        float w = getWidth();
        float h = getHeight();
        float padding = 4;

        switch (s) {
            case "Bottom":
                // Bottom centres the panel horizontally, 4 units above the bottom edge; a 480x270
                // screen gives posX 149 and posY 242.
                posX.setValue((screenW - w) / 2f);
                posY.setValue(screenH - h - padding);
                break;
            case "Top":
                posX.setValue((screenW - w) / 2f);
                // Top also centres horizontally and places the panel 5 units from the top.
                posY.setValue(5);
                break;
        }
    }

    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Pre e) {
        // Cancelling the Pre event stops that vanilla element from drawing for this frame.
        if (hideVanilla.getValue() && e.getType() == RenderGameOverlayEvent.ElementType.HOTBAR) e.setCanceled(true);
        if (xpBar.getValue() && hideVanilla.getValue() && e.getType() == RenderGameOverlayEvent.ElementType.EXPERIENCE)
            e.setCanceled(true);
        if (hideName.getValue() && highlightTicksField != null) {
            try {
                // Runs on every pre-overlay event, whatever its element type, resetting the
                // highlight ticks to 0 on mc.field_71456_v; failures are ignored.
                highlightTicksField.setInt(mc.field_71456_v, 0);
            } catch (Exception ignored) {
            }
        }
    }
}
