/*
 * Replaces the built-in block selection highlight with a custom box drawn around the block under
 * the crosshair. onDrawHighlight cancels the vanilla highlight. At the end of each world render,
 * onRenderWorld reads the crosshair hit, takes the hit block's shape and draws every box of that
 * shape as translucent quads, lines, or both, in one colour picked by getColor. All settings are
 * read fresh on every frame, so a change shows on the next frame. The blend, texture and depth
 * state changed for drawing is set back before the handler returns.
 */
package enough.module;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Color;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.client.event.DrawHighlightEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.lwjgl.opengl.GL11;

@RuntimeTag
public class BlockOverlay extends Module {
    /**
     * getColor switches on these mode strings, and "Custom" or any other unmatched value falls
     * through to colorSetting.
     */
    private final ModeSetting paletteSetting = new ModeSetting("Палитра", "Custom", "Custom", "Client", "Rainbow", "Astolfo");
    /**
     * Kept as a packed ARGB int. onRenderWorld uses only its RGB bytes; alpha comes from
     * fillOpacitySetting for the fill and is fixed at 1 for the outline.
     */
    private final ColorSetting colorSetting = new ColorSetting("Кастомный цвет", new Color(100, 150, 255).getRGB());

    // Настройки рендеринга
    private final BooleanSetting outlineSetting = new BooleanSetting("Обводка", true);
    /**
     * Handed as-is to GL11.glLineWidth just before the outline pass begins.
     */
    private final NumberSetting widthSetting = new NumberSetting("Ширина", 2.0, 0.1, 5.0, 0.1);
    private final BooleanSetting fillSetting = new BooleanSetting("Заливка", true);
    /**
     * Divided by 255 to give the fill alpha: 50 gives about 0.196, 255 gives fully opaque, and 0
     * still submits the quads but they are invisible.
     */
    private final NumberSetting fillOpacitySetting = new NumberSetting("Прозрачность заливки", 50.0, 0.0, 255.0, 1.0);
    /**
     * When on, depth testing and depth writes are off for both passes, so the box is drawn over
     * anything standing in front of the block.
     */
    private final BooleanSetting throughWallsSetting = new BooleanSetting("Сквозь стены", false);

    public BlockOverlay() {
        super("BlockOverlay", Category.VISUALS, "Кастомная обводка блока");
        this.addSettings(paletteSetting, colorSetting, outlineSetting, widthSetting, fillSetting, fillOpacitySetting, throughWallsSetting);
    }

    @SubscribeEvent
    public void onDrawHighlight(DrawHighlightEvent.HighlightBlock event) {
        // Cancelled unconditionally while the module is subscribed, so the only visible highlight
        // is the one drawn below.
        event.setCanceled(true);
    }


    @SubscribeEvent
    public void onRenderWorld(RenderWorldLastEvent event) {
        // A null result or a non-block hit returns before any matrix or GL state is touched, so
        // nothing needs undoing on that path.
        RayTraceResult result = mc.field_71476_x;

        // Проверяем, смотрит ли игрок на блок
        if (result == null || result.func_216346_c() != RayTraceResult.Type.BLOCK) {
            return;
        }

        BlockRayTraceResult blockRayTraceResult = (BlockRayTraceResult) result;
        BlockPos pos = blockRayTraceResult.func_216350_a();
        // The shape is taken from the block state at the hit position. The same shape feeds both
        // passes so fill and outline follow identical boxes; a block like stairs yields several
        // boxes.
        VoxelShape shape = mc.field_71441_e.func_180495_p(pos).func_196954_c(mc.field_71441_e, pos);

        if (shape.func_197766_b()) return; // Не рисуем, если форма пустая

        // Translating by the negative camera position lets the draw helpers take absolute world
        // coordinates, namely the block position plus each box's local offset.
        Vector3d camera = mc.field_71460_t.func_215316_n().func_216785_c();
        MatrixStack matrixStack = event.getMatrixStack();

        // === Начало рендеринга ===
        matrixStack.func_227860_a_();
        // Сдвигаем систему координат относительно камеры
        matrixStack.func_227861_a_(-camera.field_72450_a, -camera.field_72448_b, -camera.field_72449_c);

        // Blending is needed for the alpha in the vertex colours. Textures are off because every
        // vertex carries only a position and a colour.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableTexture();

        // The matching re-enable at the end checks this same setting, so depth state is only
        // restored when it was changed here.
        if (throughWallsSetting.getValue()) {
            RenderSystem.disableDepthTest();
            RenderSystem.depthMask(false);
        }

        // Computed once per frame and shared by both passes. For the default colour (100,150,255),
        // r = 100/255 ≈ 0.392, g ≈ 0.588 and b = 1.0.
        int rgb = getColor(pos);
        float r = (rgb >> 16 & 255) / 255F;
        float g = (rgb >> 8 & 255) / 255F;
        float b = (rgb & 255) / 255F;
        float fillA = (float)fillOpacitySetting.getValue() / 255F;
        float outlineA = 1.0f; // Обводка всегда непрозрачная

        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();
        Matrix4f matrix = matrixStack.func_227866_c_().func_227870_a_();

        // Рисуем заливку
        if (fillSetting.getValue()) {
            // Each pass opens the shared buffer, fills it with every box of the shape, then draws
            // it. The lambda shifts local box bounds by the block position: a bottom slab box
            // 0..1, 0..0.5, 0..1 at (10,64,-3) becomes 10..11, 64..64.5, -3..-2.
            buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);
            // Собираем все параллелепипеды из VoxelShape и рендерим каждый
            shape.func_197755_b((x1, y1, z1, x2, y2, z2) ->
                    drawFilledBox(buffer, matrix, pos.func_177958_n() + x1, pos.func_177956_o() + y1, pos.func_177952_p() + z1, pos.func_177958_n() + x2, pos.func_177956_o() + y2, pos.func_177952_p() + z2, r, g, b, fillA)
            );
            // The quads have to be drawn here before the outline pass reopens the same tessellator
            // buffer in line mode.
            tessellator.func_78381_a();
        }

        // Рисуем обводку
        if (outlineSetting.getValue()) {
            // Line width is global GL state, so it is set before any lines are built.
            GL11.glLineWidth((float)widthSetting.getValue());
            buffer.func_181668_a(GL11.GL_LINES, DefaultVertexFormats.field_181706_f);
            // Собираем все параллелепипеды из VoxelShape и рендерим каждый
            shape.func_197755_b((x1, y1, z1, x2, y2, z2) ->
                    drawOutlineBox(buffer, matrix, pos.func_177958_n() + x1, pos.func_177956_o() + y1, pos.func_177952_p() + z1, pos.func_177958_n() + x2, pos.func_177956_o() + y2, pos.func_177952_p() + z2, r, g, b, outlineA)
            );
            tessellator.func_78381_a();
        }

        // === Завершение рендеринга, сброс состояний OpenGL на стандартные ===
        if (throughWallsSetting.getValue()) {
            RenderSystem.enableDepthTest();
            RenderSystem.depthMask(true);
        }
        RenderSystem.enableTexture();
        RenderSystem.disableBlend();
        // Pairs with the push at the start of rendering; no return lies between the two.
        matrixStack.func_227865_b_();
    }


    /**
     * Returns a packed RGB int. Rainbow cycles hue once a second, so at millis % 1000 = 250 the
     * hue is 0.25. Astolfo passes the block's Y times 4 as an offset, so blocks at different
     * heights get shifted shades.
     */
    private int getColor(BlockPos pos) {
        switch (paletteSetting.getValue()) {
            case "Client":
                return ClickGuiModule.getPaletteColor();
            case "Rainbow":
                float hue = System.currentTimeMillis() % 1000 / 1000.0f;
                return Color.getHSBColor(hue, 0.8f, 1.0f).getRGB();
            case "Astolfo":
                return getAstolfoColor(pos.func_177956_o() * 4);
            default:
                return colorSetting.getRgb();
        }
    }

    /**
     * Hue is (millis % 3000 + i) wrapped into the 3000 ms period, then divided by 3000. Values
     * above 0.5 are mirrored so the hue swings 0→0.5→0, and the +0.5 moves the range to 0.5..1.0.
     * Example with i = 256: 1000 + 256 gives 0.419 and then 0.919; 2500 + 256 gives 0.919,
     * mirrored to 0.081, then 0.581.
     */
    private int getAstolfoColor(int i) {
        float period = 3000;
        float hue = System.currentTimeMillis() % (int) period + i;
        while (hue > period) hue -= period;
        hue /= period;
        if (hue > 0.5) hue = 0.5f - (hue - 0.5f);
        hue += 0.5f;
        return Color.HSBtoRGB(hue, 0.5f, 1);
    }

    // Принимает границы одного параллелепипеда
    private void drawFilledBox(BufferBuilder buffer, Matrix4f matrix, double x1, double y1, double z1, double x2, double y2, double z2, float r, float g, float b, float a) {
        // Нижняя грань
        buffer.func_227888_a_(matrix, (float)x1, (float)y1, (float)z1).func_227885_a_(r, g, b, a).func_181675_d();
        // In GL_QUADS mode each run of four vertices is one face. This gives six faces per box
        // (bottom, top, the z1 side, the z2 side, the x1 side and the x2 side), 24 vertices in
        // all, with corners repeated because quads share no vertices.
        buffer.func_227888_a_(matrix, (float)x2, (float)y1, (float)z1).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, (float)x2, (float)y1, (float)z2).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, (float)x1, (float)y1, (float)z2).func_227885_a_(r, g, b, a).func_181675_d();
        // Верхняя грань
        buffer.func_227888_a_(matrix, (float)x1, (float)y2, (float)z1).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, (float)x1, (float)y2, (float)z2).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, (float)x2, (float)y2, (float)z2).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, (float)x2, (float)y2, (float)z1).func_227885_a_(r, g, b, a).func_181675_d();
        // Грани по бокам
        buffer.func_227888_a_(matrix, (float)x1, (float)y1, (float)z1).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, (float)x1, (float)y2, (float)z1).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, (float)x2, (float)y2, (float)z1).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, (float)x2, (float)y1, (float)z1).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, (float)x2, (float)y1, (float)z2).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, (float)x2, (float)y2, (float)z2).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, (float)x1, (float)y2, (float)z2).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, (float)x1, (float)y1, (float)z2).func_227885_a_(r, g, b, a).func_181675_d();

        // These last two quads close the box at x1 and at x2.
        buffer.func_227888_a_(matrix, (float)x1, (float)y1, (float)z2).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, (float)x1, (float)y2, (float)z2).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, (float)x1, (float)y2, (float)z1).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, (float)x1, (float)y1, (float)z1).func_227885_a_(r, g, b, a).func_181675_d();

        buffer.func_227888_a_(matrix, (float)x2, (float)y1, (float)z1).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, (float)x2, (float)y2, (float)z1).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, (float)x2, (float)y2, (float)z2).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, (float)x2, (float)y1, (float)z2).func_227885_a_(r, g, b, a).func_181675_d();
    }

    // Принимает границы одного параллелепипеда
    private void drawOutlineBox(BufferBuilder buffer, Matrix4f matrix, double x1, double y1, double z1, double x2, double y2, double z2, float r, float g, float b, float a) {
        // Нижняя грань
        buffer.func_227888_a_(matrix, (float)x1, (float)y1, (float)z1).func_227885_a_(r, g, b, a).func_181675_d();
        // In GL_LINES mode each pair of vertices is one segment, so shared corners repeat. Four
        // bottom edges, four top edges and four verticals make 12 edges from 24 vertices. Every
        // box of a multi-box shape is outlined on its own, so edges between adjacent boxes are
        // drawn too.
        buffer.func_227888_a_(matrix, (float)x2, (float)y1, (float)z1).func_227885_a_(r, g, b, a).func_181675_d();

        buffer.func_227888_a_(matrix, (float)x2, (float)y1, (float)z1).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, (float)x2, (float)y1, (float)z2).func_227885_a_(r, g, b, a).func_181675_d();

        buffer.func_227888_a_(matrix, (float)x2, (float)y1, (float)z2).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, (float)x1, (float)y1, (float)z2).func_227885_a_(r, g, b, a).func_181675_d();

        buffer.func_227888_a_(matrix, (float)x1, (float)y1, (float)z2).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, (float)x1, (float)y1, (float)z1).func_227885_a_(r, g, b, a).func_181675_d();
        // Верхняя грань
        buffer.func_227888_a_(matrix, (float)x1, (float)y2, (float)z1).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, (float)x2, (float)y2, (float)z1).func_227885_a_(r, g, b, a).func_181675_d();

        buffer.func_227888_a_(matrix, (float)x2, (float)y2, (float)z1).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, (float)x2, (float)y2, (float)z2).func_227885_a_(r, g, b, a).func_181675_d();

        buffer.func_227888_a_(matrix, (float)x2, (float)y2, (float)z2).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, (float)x1, (float)y2, (float)z2).func_227885_a_(r, g, b, a).func_181675_d();

        buffer.func_227888_a_(matrix, (float)x1, (float)y2, (float)z2).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, (float)x1, (float)y2, (float)z1).func_227885_a_(r, g, b, a).func_181675_d();
        // Вертикальные линии
        buffer.func_227888_a_(matrix, (float)x1, (float)y1, (float)z1).func_227885_a_(r, g, b, a).func_181675_d();
        // The four vertical edges join matching corners of the bottom and top rings.
        buffer.func_227888_a_(matrix, (float)x1, (float)y2, (float)z1).func_227885_a_(r, g, b, a).func_181675_d();

        buffer.func_227888_a_(matrix, (float)x2, (float)y1, (float)z1).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, (float)x2, (float)y2, (float)z1).func_227885_a_(r, g, b, a).func_181675_d();

        buffer.func_227888_a_(matrix, (float)x2, (float)y1, (float)z2).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, (float)x2, (float)y2, (float)z2).func_227885_a_(r, g, b, a).func_181675_d();

        buffer.func_227888_a_(matrix, (float)x1, (float)y1, (float)z2).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, (float)x1, (float)y2, (float)z2).func_227885_a_(r, g, b, a).func_181675_d();
    }
}
