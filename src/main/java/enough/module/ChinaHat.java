/*
 * Draws a translucent cone with an optional outline ring over the player that equals
 * mc.field_71439_g, after the player renderer posts its event. onRenderPlayer filters the event
 * and sets up transforms on the event's matrix stack, then drawHat switches GL state, emits the
 * geometry and restores that state in reverse order. getHatColor picks the RGB from the palette
 * mode on every frame, while alpha is always read from the color setting.
 */
package enough.module;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Color;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.model.PlayerModel;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.lwjgl.opengl.GL11;

@RuntimeTag
public class ChinaHat extends Module {

    /**
     * Only "Rainbow" and "Astolfo" get their own branch in getHatColor; "Custom" and any other
     * value fall through to the color setting.
     */
    private final ModeSetting palette = new ModeSetting("Палитра", "Custom", "Custom", "Rainbow", "Astolfo");
    /**
     * Its alpha is used in every palette mode, because drawHat reads color.getAlpha() whichever
     * palette supplies the RGB.
     */
    private final ColorSetting color = new ColorSetting("Цвет", new Color(255, 20, 20, 160).getRGB());
    private final NumberSetting radius = new NumberSetting("Радиус", 0.7, 0.4, 1.5, 0.05);
    private final NumberSetting height = new NumberSetting("Высота", 0.35, 0.1, 1.0, 0.05);
    private final NumberSetting offsetY = new NumberSetting("Высота по Y", -0.4, -2.0, 2.0, 0.01);
    private final BooleanSetting outline = new BooleanSetting("Обводка", true);
    private final NumberSetting thickness = new NumberSetting("Толщина", 1.5, 0.5, 5.0, 0.1);
    /**
     * While false, onRenderPlayer returns early whenever the check on mc.field_71474_y succeeds;
     * while true, that check is skipped.
     */
    private final BooleanSetting smartRender = new BooleanSetting("Умный рендер", false);

    public ChinaHat() {
        super("ChinaHat", Category.VISUALS, "Красивая шапочка");
        // The color picker is shown only while the palette equals "Custom", compared ignoring
        // case, since no other mode reads its RGB.
        this.color.setVisibleSupplier(() -> palette.getValue().equalsIgnoreCase("Custom"));
        addSettings(palette, color, radius, height, offsetY, outline, thickness, smartRender);
    }

    @SubscribeEvent
    public void onRenderPlayer(RenderPlayerEvent.Post event) {
        // Post events for every other player are ignored.
        if (event.getPlayer() != mc.field_71439_g) return;
        if (!smartRender.getValue() && mc.field_71474_y.func_243230_g().func_243192_a()) return;

        MatrixStack matrixStack = event.getMatrixStack();
        PlayerModel model = (PlayerModel) event.getRenderer().func_217764_d();
        float tickDelta = event.getPartialRenderTick();

        // Must stay paired with the func_227865_b_ call at the end so the transforms below do not
        // leak into the rest of the event's stack.
        matrixStack.func_227860_a_();
        float bodyYaw = MathHelper.func_219799_g(tickDelta, mc.field_71439_g.field_70760_ar, mc.field_71439_g.field_70761_aq);
        matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0F - bodyYaw));
        matrixStack.func_227862_a_(-1.0F, -1.0F, 1.0F);
        matrixStack.func_227861_a_(0.0, -1.501, 0.0);
        model.field_78116_c.func_228307_a_(matrixStack);
        // Applied last, so offsetY shifts the hat relative to all the transforms set up above.
        matrixStack.func_227861_a_(0.0, this.offsetY.getValue(), 0.0);

        drawHat(matrixStack);

        matrixStack.func_227865_b_();
    }

    private void drawHat(MatrixStack matrixStack) {
        RenderSystem.pushMatrix();
        RenderSystem.disableTexture();
        RenderSystem.disableCull();
        RenderSystem.enableBlend();
        RenderSystem.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        // Depth testing and depth writes are both off, so the cone is drawn regardless of depth
        // and leaves no depth behind for later draws.
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        // Smooth shading blends the apex alpha into the rim alpha across each triangle; it is put
        // back to flat once drawing ends.
        GL11.glShadeModel(GL11.GL_SMOOTH);

        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();
        
        int currentColor = getHatColor();
        // Unpacks RGB from packed ARGB; for the default Custom color (255, 20, 20), r = 1.0 and g
        // = b = 20 / 255 ≈ 0.078.
        float r = (currentColor >> 16 & 0xFF) / 255.0f;
        float g = (currentColor >> 8 & 0xFF) / 255.0f;
        float b = (currentColor & 0xFF) / 255.0f;
        float a = color.getAlpha();

        float rad = (float) radius.getValue();
        float h = (float) height.getValue();
        // 40 segments give 360 / 40 = 9 degrees per step around the rim.
        int points = 40;

        buffer.func_181668_a(GL11.GL_TRIANGLE_FAN, DefaultVertexFormats.field_181706_f);
        // The fan centre sits at y = -h with alpha a + 0.1, capped at 1.0, so the tip stays
        // slightly more opaque than the rim.
        buffer.func_227888_a_(matrixStack.func_227866_c_().func_227870_a_(), 0, -h, 0).func_227885_a_(r, g, b, Math.min(1f, a + 0.1f)).func_181675_d();
        // The loop runs through i == points, so 41 rim vertices are emitted and the last (360
        // degrees) repeats the first, closing the fan.
        for (int i = 0; i <= points; i++) {
            double angle = i * 360.0 / points;
            double x = Math.cos(Math.toRadians(angle)) * rad;
            double z = Math.sin(Math.toRadians(angle)) * rad;
            // Rim vertices use a * 0.6; with smooth shading this fades the cone from tip to edge.
            buffer.func_227888_a_(matrixStack.func_227866_c_().func_227870_a_(), (float) x, 0, (float) z).func_227885_a_(r, g, b, a * 0.6f).func_181675_d();
        }
        tessellator.func_78381_a();

        if (this.outline.getValue()) {
            // Line width comes straight from thickness, 0.5 to 5.0.
            GL11.glLineWidth((float) this.thickness.getValue());
            buffer.func_181668_a(GL11.GL_LINE_LOOP, DefaultVertexFormats.field_181706_f);
            // The same 41 rim points are reused; GL_LINE_LOOP already joins the last vertex to the
            // first, so the repeated point only adds a zero-length segment.
            for (int i = 0; i <= points; i++) {
                double angle = i * 360.0 / points;
                double x = Math.cos(Math.toRadians(angle)) * rad;
                double z = Math.sin(Math.toRadians(angle)) * rad;
                // The outline is always fully opaque, whatever the color setting's alpha.
                buffer.func_227888_a_(matrixStack.func_227866_c_().func_227870_a_(), (float) x, 0, (float) z).func_227885_a_(r, g, b, 1.0f).func_181675_d();
            }
            tessellator.func_78381_a();
        }

        // Restores state in the reverse order of the setup above; any early exit between the two
        // blocks would leave depth, cull and texture disabled.
        GL11.glShadeModel(GL11.GL_FLAT);
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
        RenderSystem.enableCull();
        RenderSystem.enableTexture();
        RenderSystem.popMatrix();
    }

    private int getHatColor() {
        switch (palette.getValue()) {
            case "Rainbow":
                // The hue goes once around the wheel every 3000 ms; at a millisecond count whose
                // remainder is 1500, the hue is 0.5.
                return Color.getHSBColor((System.currentTimeMillis() % 3000L) / 3000.0f, 0.8f, 1.0f).getRGB();
            case "Astolfo":
                float period = 3000.0f;
                // The hue rises from 0 to 1 over 3000 ms, and the next line folds it back down
                // above 0.5, giving a triangle wave from 0 to 0.5 and back.
                float hue = (System.currentTimeMillis() % (int) period) / period;
                if (hue > 0.5) hue = 0.5f - (hue - 0.5f);
                // The +0.5 moves the folded wave into 0.5 to 1.0; for a remainder of 2250 ms, the
                // hue goes 0.75 → 0.25 → 0.75.
                return Color.getHSBColor(hue + 0.5f, 0.5f, 1.0f).getRGB();
            default:
                return color.getRgb();
        }
    }
}
