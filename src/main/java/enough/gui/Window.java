/*
 * Shows a centered update prompt on top of a parent screen, with the parent still drawn beneath a
 * dim overlay. Opening resets the scale animation and loads a blur post-process shader. Each frame
 * then eases openAnim toward 1, or toward 0 once the Later button has set closing, and the switch
 * back to the parent happens inside rendering after the panel has shrunk. Panel and button
 * geometry is computed twice, once for drawing and once for clicks, from the same constants, so
 * the two must change together. UpdateChecker.critical and UpdateChecker.cloudVersion are read
 * fresh on every frame and click.
 */
package enough.gui;

import enough.module.Marker;
import enough.module.UpdateChecker;

import com.mojang.blaze3d.matrix.MatrixStack;

import enough.Enough;
import enough.utils.RenderUtil;

import java.awt.Color;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Util;
import net.minecraft.util.text.StringTextComponent;

import org.lwjgl.glfw.GLFW;

/**
 * Modal update prompt drawn over the parent screen. While UpdateChecker.critical is set it cannot
 * be dismissed: closing returns early, Escape is swallowed, every left click is consumed and
 * only the update button is shown.
 */
@Marker
public class Window extends Screen {

    private final Screen parent;
    private final String UPDATE_LINK = "https://downloads.example/client";

    /**
     * Scale factor for the whole panel: 0 when opened, eased toward 1 while open, and eased back
     * toward 0 to time the close.
     */
    private float openAnim = 0f;
    /**
     * Set only by the Later button; rendering then shrinks the panel and hands control back to the
     * parent.
     */
    private boolean closing = false;

    /**
     * Eased hover amounts between 0 and 1 that drive button scale, glow and colour.
     */
    private float updateHover = 0f;
    private float laterHover = 0f;

    public Window(Screen parent) {
        super(new StringTextComponent("Update Window"));
        this.parent = parent;
    }

    @Override
    public void func_231160_c_() {
        super.func_231160_c_();
        // Reset here so that reopening the same instance animates in again, instead of starting
        // fully scaled or closing at once.
        this.openAnim = 0f;
        this.closing = false;

        // If the blur shader fails to load, the error is only printed and the prompt still opens,
        // just without blur.
        try {
            field_230706_i_.field_71460_t.func_175069_a(new ResourceLocation("shaders/post/blur.json"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void func_231175_as__() {
        if (UpdateChecker.critical) {
            return;
        }
        // Makes the same renderer call as func_231164_f_ before switching back to the parent
        // screen.
        field_230706_i_.field_71460_t.func_181022_b();
        field_230706_i_.func_147108_a(parent);
    }

    /**
     * Makes that renderer call with no critical check, unlike the close path above.
     */
    public void func_231164_f_() {
        field_230706_i_.field_71460_t.func_181022_b();
    }

    @Override
    public void func_230430_a_(MatrixStack stack, int mouseX, int mouseY, float partialTicks) {
        if (!closing) {
            openAnim = RenderUtil.lerp(openAnim, 1f, 0.15f);
        } else {
            openAnim = RenderUtil.lerp(openAnim, 0f, 0.2f);
            // Below 0.05 the panel counts as gone and the frame draws nothing more. closing is
            // only set through the Later button, and clicks handle that button only outside
            // critical mode.
            if (openAnim < 0.05f) {
                if (!UpdateChecker.critical)
                    field_230706_i_.func_147108_a(parent);
                return;
            }
        }

        if (parent != null) {
            // Passes a cursor position far outside the screen, so hover checks in the parent that
            // compare these coordinates find nothing under the cursor.
            parent.func_230430_a_(stack, -1000, -1000, partialTicks);
        }

        RenderUtil.drawRect(stack, 0, 0, field_230708_k_, field_230709_l_, new Color(0, 0, 0, 100).getRGB());

        // On a 480 by 270 screen this puts the panel at x=110, y=65 and the buttons at y=160.
        // func_231044_a_ repeats these numbers for hit testing.
        float w = 260f;
        float h = 140f;
        float x = (field_230708_k_ - w) / 2f;
        float y = (field_230709_l_ - h) / 2f;

        float cx = field_230708_k_ / 2f;
        float cy = field_230709_l_ / 2f;

        // Translating to the centre, scaling, then translating back makes the panel grow from the
        // screen middle. The pop at the end of the method must stay paired with this push.
        stack.func_227860_a_();
        stack.func_227861_a_(cx, cy, 0);
        stack.func_227862_a_(openAnim, openAnim, 1f);
        stack.func_227861_a_(-cx, -cy, 0);

        RenderUtil.drawRoundedRect(stack, x, y, w, h, 15, new Color(20, 20, 20).getRGB());

        // This outline is one unit larger on each side and is drawn over the opaque base. The
        // translucent fill drawn next covers its centre, so the red or white tint shows mostly as
        // a rim.
        RenderUtil.drawRoundedRect(stack, x - 1, y - 1, w + 2, h + 2, 16, UpdateChecker.critical ? new Color(255, 50, 50, 100).getRGB() : new Color(255, 255, 255, 30).getRGB());
        RenderUtil.drawRoundedRect(stack, x, y, w, h, 15, new Color(30, 30, 30, 180).getRGB());

        String title = UpdateChecker.critical ? "КРИТИЧЕСКОЕ ОБНОВЛЕНИЕ!" : "Доступно обновление!";
        int titleColor = UpdateChecker.critical ? new Color(255, 80, 80).getRGB() : -1;
        Enough.instance.fontManager.drawCenteredString(stack, title, x + w / 2f, y + 8, titleColor);

        RenderUtil.drawRect(stack, x + 30, y + 28, w - 60, 1, new Color(255, 255, 255, 30).getRGB());

        float contentY = y + 45;

        // Each label and value pair is centred as one line on the panel's middle.
        drawSplitText(stack, "Текущая версия: ", "1.0.30226", x + w / 2f, contentY, new Color(180, 180, 180).getRGB(), new Color(255, 80, 80).getRGB());
        drawSplitText(stack, "Новая версия: ", UpdateChecker.cloudVersion, x + w / 2f, contentY + 15, new Color(180, 180, 180).getRGB(), new Color(80, 255, 100).getRGB());

        float btnW = 100;
        float btnH = 24;
        float btnY = y + h - 45;

        // Critical mode shows a single centred button at x+80, which is 190 on the example screen,
        // and leaves out Later.
        if (UpdateChecker.critical) {
            float startX = x + (w - btnW) / 2f;
            boolean hover = isHovered(mouseX, mouseY, startX, btnY, btnW, btnH);
            // updateHover is shared by both layouts, so its eased value carries over if critical
            // changes.
            updateHover = RenderUtil.lerp(updateHover, hover ? 1f : 0f, 0.2f);

            drawGlowButton(stack, startX, btnY, btnW, btnH, "Обновить", new Color(200, 50, 50), updateHover);
        } else {
            // The update button sits at x+20 (130 on the example screen) and Later at x+140 (250).
            // The hit tests in func_231044_a_ use the same positions.
            boolean updateHovered = isHovered(mouseX, mouseY, x + 20, btnY, btnW, btnH);
            boolean laterHovered = isHovered(mouseX, mouseY, x + w - 20 - btnW, btnY, btnW, btnH);

            updateHover = RenderUtil.lerp(updateHover, updateHovered ? 1f : 0f, 0.2f);
            laterHover = RenderUtil.lerp(laterHover, laterHovered ? 1f : 0f, 0.2f);

            drawGlowButton(stack, x + 20, btnY, btnW, btnH, "Обновить", new Color(40, 160, 60), updateHover);
            drawRedButton(stack, x + w - 20 - btnW, btnY, btnW, btnH, "Позже", laterHover);
        }

        stack.func_227865_b_();
    }

    private void drawGlowButton(MatrixStack stack, float x, float y, float w, float h, String text, Color baseColor, float hover) {
        // At full hover the button grows to 1.05 times its size, scaled about its own centre.
        float scale = 1.0f + (0.05f * hover);
        float cx = x + w / 2f;
        float cy = y + h / 2f;

        stack.func_227860_a_();
        stack.func_227861_a_(cx, cy, 0);
        stack.func_227862_a_(scale, scale, 1f);
        stack.func_227861_a_(-cx, -cy, 0);

        // The glow fades in with hover, up to alpha 180, and is skipped for near-zero values.
        if (hover > 0.01f) {
            Color glow = new Color(baseColor.getRed(), baseColor.getGreen(), baseColor.getBlue(), (int) (180 * hover));
            RenderUtil.drawGlow(stack, x, y, w, h, 15, glow.getRGB());
        }

        // Each channel is lifted by up to 30 and clamped at 255. For example, base (200, 50, 50)
        // at full hover becomes (230, 80, 80).
        int r = (int) (baseColor.getRed() + (30 * hover));
        int g = (int) (baseColor.getGreen() + (30 * hover));
        int b = (int) (baseColor.getBlue() + (30 * hover));
        Color finalColor = new Color(Math.min(255, r), Math.min(255, g), Math.min(255, b));

        RenderUtil.drawRoundedRect(stack, x, y, w, h, 10, finalColor.getRGB());
        // Drawing at y + h/2 - 5 places the text roughly at the button's mid-height.
        Enough.instance.fontManager.drawCenteredString(stack, text, cx, y + h / 2f - 5, -1);

        stack.func_227865_b_();
    }

    private void drawRedButton(MatrixStack stack, float x, float y, float w, float h, String text, float hover) {
        float scale = 1.0f + (0.05f * hover);
        float cx = x + w / 2f;
        float cy = y + h / 2f;

        stack.func_227860_a_();
        stack.func_227861_a_(cx, cy, 0);
        stack.func_227862_a_(scale, scale, 1f);
        stack.func_227861_a_(-cx, -cy, 0);

        // Blends from dark gray to red as hover goes from 0 to 1.
        int col = RenderUtil.interpolateColor(new Color(60, 60, 60).getRGB(), new Color(200, 50, 50).getRGB(), hover);
        RenderUtil.drawRoundedRect(stack, x, y, w, h, 10, col);

        Enough.instance.fontManager.drawCenteredString(stack, text, cx, y + h / 2f - 5, -1);

        stack.func_227865_b_();
    }

    private void drawSplitText(MatrixStack stack, String label, String value, float cx, float y, int labelColor, int valueColor) {
        float labelWidth = Enough.instance.fontManager.getStringWidth(label);
        float valueWidth = Enough.instance.fontManager.getStringWidth(value);
        // Shifts left by half the combined width. A label 80 wide and a value 50 wide start 65
        // left of cx, and the value starts where the label's measured width ends.
        float tx = cx - (labelWidth + valueWidth) / 2f;

        Enough.instance.fontManager.drawString(stack, label, tx, y, labelColor);
        Enough.instance.fontManager.drawBoldString(stack, value, tx + labelWidth, y, valueColor);
    }

    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        // Only left clicks are handled here; other buttons go straight to the superclass.
        if (button == 0) {
            float w = 260;
            float h = 140;
            float x = (field_230708_k_ - w) / 2f;
            float y = (field_230709_l_ - h) / 2f;
            float btnW = 100;
            float btnH = 24;
            float btnY = y + h - 45;

            // Clicks on the button open the link, and every other left click is also consumed, so
            // nothing reaches the superclass.
            if (UpdateChecker.critical) {
                float startX = x + (w - btnW) / 2f;
                if (isHovered(mouseX, mouseY, startX, btnY, btnW, btnH)) {
                    Util.func_110647_a().func_195640_a(UPDATE_LINK);
                    return true;
                }
                return true;
            }

            if (isHovered(mouseX, mouseY, x + 20, btnY, btnW, btnH)) {
                Util.func_110647_a().func_195640_a(UPDATE_LINK);
                return true;
            }
            // Later only starts the closing animation; the actual screen switch happens in
            // rendering.
            if (isHovered(mouseX, mouseY, x + w - 20 - btnW, btnY, btnW, btnH)) {
                closing = true;
                return true;
            }
        }
        return super.func_231044_a_(mouseX, mouseY, button);
    }

    @Override
    public boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
        // Other keys still pass to the superclass in critical mode.
        if (UpdateChecker.critical && keyCode == GLFW.GLFW_KEY_ESCAPE) return true;
        return super.func_231046_a_(keyCode, scanCode, modifiers);
    }

    private boolean isHovered(double mx, double my, float x, float y, float w, float h) {
        // Edges are inclusive, so a cursor exactly on the border counts as inside.
        return mx >= x && mx <= x + w && my >= y && my <= y + h;
    }
}
