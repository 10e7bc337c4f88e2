/*
 * Base for HUD modules that the user can reposition by dragging while the chat screen is open.
 * Each frame, onRender caches the subclass's size, runs hit-testing and drag handling, and eases
 * two animation values. It then translates by the stored position, calls the subclass's render and
 * draws corner brackets on top. The position lives in the posX and posY settings, so a drag writes
 * straight into them. The GLFW cursor handles are static and shared by all instances, while each
 * instance tracks its own hand-cursor state.
 */
package enough.module;

import com.mojang.blaze3d.matrix.MatrixStack;

import enough.utils.RenderUtil;

import java.awt.Color;

import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.screen.ChatScreen;

import org.lwjgl.glfw.GLFW;

@Marker
public abstract class DraggableHud extends Module {

    public final NumberSetting posX;
    public final NumberSetting posY;

    protected float dragOffsetX;
    protected float dragOffsetY;
    protected boolean dragging;

    protected float width;
    protected float height;

    private float hoverProgress = 0f;
    private float outlineProgress = 0f;
    private boolean hovered = false;

    /**
     * Both handles stay -1 until setHandCursor first runs; they are then created once and reused
     * by every instance.
     */
    private static long handCursor = -1;
    private static long arrowCursor = -1;

    // Тримаємо реальний стан курсора, щоб не спамити GLFW.
    private boolean handCursorActive = false;

    public DraggableHud(String name, String description, float x, float y) {
        super(name, Category.HUD, description);
        this.posX = new NumberSetting("Pos X", x, 0, 2000, 1);
        this.posY = new NumberSetting("Pos Y", y, 0, 2000, 1);
        addSettings(posX, posY);
    }

    public abstract void render(MatrixStack matrixStack);
    public abstract float getWidth();
    public abstract float getHeight();

    @Override
    public void onRender() {
        // Cached once per frame so that updateInput and drawOutline use the same size as this
        // frame's render.
        this.width = getWidth();
        this.height = getHeight();

        MatrixStack matrixStack = new MatrixStack();

        boolean isChatOpen = mc.field_71462_r instanceof ChatScreen;

        if (isChatOpen) {
            // updateInput must run first, because animateHover reads the hovered and dragging
            // flags that it sets.
            updateInput();
            animateHover();
        } else {
            // Якщо чат вже закрили — обов’язково повертаємо стандартний курсор (один раз, без спаму).
            if (handCursorActive) {
                setHandCursor(false);
                handCursorActive = false;
            }

            // Clearing dragging here ends a drag if chat closes mid-drag, and the animations then
            // fade out at rate 0.1 instead of snapping to zero.
            dragging = false;
            hovered = false;
            hoverProgress = RenderUtil.lerp(hoverProgress, 0f, 0.1f);
            outlineProgress = RenderUtil.lerp(outlineProgress, 0f, 0.1f);
        }

        // The grid is drawn before the translation, so the HUD position does not offset it.
        if (dragging) GridRenderer.drawGrid(matrixStack);

        // Рендеримо сам HUD елемент
        matrixStack.func_227860_a_();
        matrixStack.func_227861_a_(posX.getValue(), posY.getValue(), 0);
        render(matrixStack);
        // Рендер обводки
        if (isChatOpen && width > 10 && height > 10 && outlineProgress > 0.001f) {
            drawOutline(matrixStack);
        }

        matrixStack.func_227865_b_();

    }


    private void animateHover() {
        float targetHover = hovered ? 1f : 0f;
        hoverProgress = RenderUtil.lerp(hoverProgress, targetHover, 0.08f);

        float targetOutline = (hovered || dragging) ? 1f : 0f;
        outlineProgress = RenderUtil.lerp(outlineProgress, targetOutline, 0.06f);
    }

    private void drawOutline(MatrixStack matrixStack) {
        // At outlineProgress 0.5 the alpha is 127; below about 0.02 it is under 5 and nothing is
        // drawn.
        int baseAlpha = (int)(outlineProgress * 255);
        if (baseAlpha < 5) return;

        if (baseAlpha > 255) baseAlpha = 255;

        int baseColor = dragging ?
                        new Color(120, 190, 255).getRGB() :
                        0xFFFFFFFF;

        // Keeps the RGB of the base color and replaces its alpha byte with the faded value.
        int color = (baseAlpha << 24) | (baseColor & 0x00FFFFFF);

        // The gap shrinks from 19 at progress 0 to 4 at progress 1, so the corners slide inward as
        // they fade in; at 0.5 the gap is 11.5 and left becomes -11 after the int cast.
        float distance = (1f - outlineProgress) * 15f;
        float gap = 4f + distance;

        int thickness = 1;
        float length = 8f;

        int left = (int)(-gap);
        int top = (int)(-gap);
        int right = (int)(width + gap);
        int bottom = (int)(height + gap);

        // Верхній лівий кут (уголок)
        AbstractGui.func_238467_a_(matrixStack, left + 2, top, (int)(left + length), top + thickness, color);
        AbstractGui.func_238467_a_(matrixStack, left, top + 2, left + thickness, (int)(top + length), color);
        AbstractGui.func_238467_a_(matrixStack, left + 1, top + 1, left + 2, top + 2, color);

        // Верхній правий кут
        AbstractGui.func_238467_a_(matrixStack, (int)(right - length), top, right - 2, top + thickness, color);
        AbstractGui.func_238467_a_(matrixStack, right - thickness, top + 2, right, (int)(top + length), color);
        AbstractGui.func_238467_a_(matrixStack, right - 2, top + 1, right - 1, top + 2, color);

        // Нижній лівий кут
        AbstractGui.func_238467_a_(matrixStack, left + 2, bottom - thickness, (int)(left + length), bottom, color);
        AbstractGui.func_238467_a_(matrixStack, left, (int)(bottom - length), left + thickness, bottom - 2, color);
        AbstractGui.func_238467_a_(matrixStack, left + 1, bottom - 2, left + 2, bottom - 1, color);

        // Нижній правий кут
        AbstractGui.func_238467_a_(matrixStack, (int)(right - length), bottom - thickness, right - 2, bottom, color);
        AbstractGui.func_238467_a_(matrixStack, right - thickness, (int)(bottom - length), right, bottom - 2, color);
        AbstractGui.func_238467_a_(matrixStack, right - 2, bottom - 2, right - 1, bottom - 1, color);
    }

    private void updateInput() {
        // The raw cursor position is rescaled by a ratio of two window dimensions before it is
        // compared with the position settings.
        double mouseX = mc.field_71417_B.func_198024_e() * mc.func_228018_at_().func_198107_o() / mc.func_228018_at_().func_198105_m();
        double mouseY = mc.field_71417_B.func_198026_f() * mc.func_228018_at_().func_198087_p() / mc.func_228018_at_().func_198083_n();

        float posXVal = (float) posX.getValue();
        float posYVal = (float) posY.getValue();

        // Elements of 5 or less in either dimension are never hoverable, so they can never start a
        // drag.
        if (width > 5 && height > 5) {
            hovered = mouseX >= posXVal && mouseX <= posXVal + width &&
                      mouseY >= posYVal && mouseY <= posYVal + height;
        } else {
            hovered = false;
        }

        // Меняем курсор ТОЛЬКО при смене состояния, а не каждый кадр.
        boolean wantHand = hovered || dragging;
        // handCursorActive is per instance, so each HUD element switches the cursor only when its
        // own state changes.
        if (wantHand != handCursorActive) {
            setHandCursor(wantHand);
            handCursorActive = wantHand;
        }

        // The button state is polled every frame rather than taken from input events.
        boolean mousePressed = GLFW.glfwGetMouseButton(mc.func_228018_at_().func_198092_i(), GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;

        // A drag continues while the button is held, even if the cursor leaves the bounds, and
        // ends on the first frame the button is released.
        if (dragging) {
            if (!mousePressed) {
                dragging = false;
            } else {
                posX.setValue(mouseX - dragOffsetX);
                posY.setValue(mouseY - dragOffsetY);
            }
        } else {
            if (mousePressed && hovered) {
                dragging = true;
                // The offset keeps the grabbed point under the cursor: position 100 and mouse 130
                // give offset 30, and moving the mouse to 150 then sets the position to 120.
                dragOffsetX = (float) (mouseX - posXVal);
                dragOffsetY = (float) (mouseY - posYVal);
            }
        }

    }

    private void setHandCursor(boolean hand) {
        long window = mc.func_228018_at_().func_198092_i();

        if (handCursor == -1) {
            handCursor = GLFW.glfwCreateStandardCursor(GLFW.GLFW_HAND_CURSOR);
        }
        if (arrowCursor == -1) {
            arrowCursor = GLFW.glfwCreateStandardCursor(GLFW.GLFW_ARROW_CURSOR);
        }

        GLFW.glfwSetCursor(window, hand ? handCursor : arrowCursor);
    }

}
