/*
 * Marks jumps with expanding, fading circles. onJump records a Circle at the jumping player's
 * position, raised by 0.05, together with its creation time. On each world render, onRenderWorld
 * ages every circle, drops those older than the life setting, and draws the rest as textured quads
 * through drawCircle. The size grows with elapsed time and speed, alpha falls with the share of
 * life used, and an optional second texture spins on top. getColor supplies the tint from the
 * chosen palette.
 */
package enough.module;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.lwjgl.opengl.GL11;

@RuntimeTag
public class JumpCircles extends Module {

    private final ModeSetting styleSetting = new ModeSetting("Тип", "Обычный", "Обычный", "Крутящийся 1", "Крутящийся 2");
    private final ModeSetting paletteSetting = new ModeSetting("Палитра", "Astolfo", "Custom", "Rainbow", "Astolfo", "Client");
    private final ColorSetting colorSetting = new ColorSetting("Цвет", new Color(255, 255, 255, 255).getRGB());
    private final NumberSetting speedSetting = new NumberSetting("Скорость", 1.0, 0.1, 5.0, 0.1);
    private final NumberSetting lifeSetting = new NumberSetting("Время жизни", 1.5, 0.5, 5.0, 0.1);
    private final NumberSetting sizeSetting = new NumberSetting("Размер", 2.5, 0.5, 5.0, 0.1);

    private final ResourceLocation circleTexture = new ResourceLocation("enough", "texture/jc/jumpcircle.png");
    private final ResourceLocation bubbleTexture1 = new ResourceLocation("enough", "texture/jc/bubble_1.png");
    private final ResourceLocation bubbleTexture2 = new ResourceLocation("enough", "texture/jc/bubble_2.png");

    /**
     * Filled by onJump and pruned through the iterator in onRenderWorld; both handlers use it
     * directly.
     */
    private final List<Circle> circles = new ArrayList<>();

    public JumpCircles() {
        super("JumpCircles", Category.VISUALS, "Круги под ногами при прыжке");
        addSettings(styleSetting, paletteSetting, colorSetting, speedSetting, lifeSetting, sizeSetting);
    }

    @SubscribeEvent
    public void onJump(LivingEvent.LivingJumpEvent event) {
        if (event.getEntity() == mc.field_71439_g) {
            circles.add(new Circle(mc.field_71439_g.func_213303_ch().func_72441_c(0, 0.05, 0)));
        }
    }

    @SubscribeEvent
    public void onRenderWorld(RenderWorldLastEvent event) {
        if (circles.isEmpty()) return;

        MatrixStack stack = event.getMatrixStack();
        Vector3d projectedView = mc.field_71460_t.func_215316_n().func_216785_c();
        long currentTime = System.currentTimeMillis();

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();
        // Depth testing is switched off as well, so circles draw over blocks; all render state is
        // set back after the loop.
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);

        Iterator<Circle> it = circles.iterator();
        while (it.hasNext()) {
            Circle c = it.next();
            float timeAlive = currentTime - c.startTime;
            float maxLife = (float)(lifeSetting.getValue() * 1000.0);

            // A circle is removed once it outlives the life setting, so the default 1.5 allows
            // 1500 ms.
            if (timeAlive > maxLife) {
                it.remove();
                continue;
            }

            // Share of life used, from 0 to 1; 750 ms into 1500 gives 0.5 and so an alpha of 0.5.
            float progress = timeAlive / maxLife;
            float actualTime = timeAlive / 1000.0f * (float)speedSetting.getValue();
            // Growth is linear in speed-scaled seconds and caps at the size setting: with size 2.5
            // and speed 1, the circle measures 1.0 at 0.4 s and 2.5 from 1 s on; at speed 0.5 and
            // life 1.5 it reaches only 1.875.
            float currentSize = Math.min((float)sizeSetting.getValue(), actualTime * (float)sizeSetting.getValue());

            int rgb = getColor(progress);
            // Only the RGB bytes are taken from getColor; opacity comes from progress, and only
            // the Custom palette also multiplies in the colour setting's alpha.
            float r = ((rgb >> 16) & 0xFF) / 255f;
            float g = ((rgb >> 8) & 0xFF) / 255f;
            float b = (rgb & 0xFF) / 255f;
            float a = 1.0f - progress;
            if (paletteSetting.matches("Custom")) a *= colorSetting.getAlpha();

            double rx = c.position.field_72450_a - projectedView.field_72450_a;
            double ry = c.position.field_72448_b - projectedView.field_72448_b;
            double rz = c.position.field_72449_c - projectedView.field_72449_c;

            stack.func_227860_a_();
            stack.func_227861_a_(rx, ry, rz);
            stack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(90));

            drawCircle(stack, circleTexture, currentSize, r, g, b, a);

            if (!styleSetting.matches("Обычный")) {
                ResourceLocation texToUse = styleSetting.matches("Крутящийся 1") ? bubbleTexture1 : bubbleTexture2;
                // At speed 1 the overlay makes one full turn per second.
                float rotation = actualTime * 360f;

                // The inner push and pop keep the spin from leaking into the outer pop for this
                // circle.
                stack.func_227860_a_();
                stack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(rotation));
                drawCircle(stack, texToUse, currentSize, r, g, b, a);
                stack.func_227865_b_();
            }

            stack.func_227865_b_();
        }

        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
    }

    /**
     * Draws one quad of side size centred on the current matrix origin, so size 2.5 puts the
     * corners at ±1.25; the texture is bound per call because the base and overlay textures
     * differ.
     */
    private void drawCircle(MatrixStack stack, ResourceLocation texture, float size, float r, float g, float b, float a) {
        mc.func_110434_K().func_110577_a(texture);
        float s = size / 2f;
        Matrix4f matrix = stack.func_227866_c_().func_227870_a_();
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder bufferBuilder = tessellator.func_178180_c();

        bufferBuilder.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181709_i);
        bufferBuilder.func_227888_a_(matrix, -s, -s, 0).func_225583_a_(0, 0).func_227885_a_(r, g, b, a).func_181675_d();
        bufferBuilder.func_227888_a_(matrix, -s, s, 0).func_225583_a_(0, 1).func_227885_a_(r, g, b, a).func_181675_d();
        bufferBuilder.func_227888_a_(matrix, s, s, 0).func_225583_a_(1, 1).func_227885_a_(r, g, b, a).func_181675_d();
        bufferBuilder.func_227888_a_(matrix, s, -s, 0).func_225583_a_(1, 0).func_227885_a_(r, g, b, a).func_181675_d();
        tessellator.func_78381_a();
    }

    private int getColor(float progress) {
        switch (paletteSetting.getValue()) {
            case "Rainbow":
                // The hue runs through the full wheel once per second.
                return Color.getHSBColor(System.currentTimeMillis() % 1000 / 1000f, 0.7f, 1f).getRGB();
            case "Astolfo":
                return getAstolfoColor(0);
            case "Client":
                return ClickGuiModule.getPaletteColor();
            case "Custom":
            // Custom and any unknown palette value both fall back to the colour setting.
            default :
                return colorSetting.getRgb();
        }
    }

    // hue swings back and forth over a 3 second cycle
    private int getAstolfoColor(int offset) {
        float period = 3000f;
        float hue = (System.currentTimeMillis() % (int) period) + offset;
        while (hue > period) hue -= period;
        hue /= period;
        // Folding the upper half back and adding 0.5 keeps the hue between 0.5 and 1.0: 2250 ms
        // gives 0.75, folds to 0.25 and ends at 0.75.
        if (hue > 0.5f) hue = 0.5f - (hue - 0.5f);
        hue += 0.5f;
        return Color.HSBtoRGB(hue, 0.5f, 1f);
    }

    /**
     * Holds where the jump happened and when; age is measured against startTime on each render.
     */
    static class Circle {
        Vector3d position;
        long startTime;
        public Circle(Vector3d pos) {
            this.position = pos;
            this.startTime = System.currentTimeMillis();
        }
    }
}
