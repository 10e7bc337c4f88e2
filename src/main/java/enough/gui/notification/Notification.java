/*
 * Draws one toast that slides down from above the top edge, stays for its duration and slides back
 * up during its last 500 ms. The title and message sit on one line at the top centre of the
 * screen. All animation and timing advance inside render, and isExpired reads the same start time.
 */
package enough.gui.notification;

import enough.module.Marker;

import com.mojang.blaze3d.matrix.MatrixStack;

import enough.Enough;
import enough.utils.RenderUtil;

@Marker
public class Notification {

    private final String title;
    private final String message;
    private final NotificationType type;
    private final long duration;
    private long startTime;

    /**
     * Starts 50 units above the top edge, hidden, and eases toward 15 while shown.
     */
    private float animationY = -50f;
    private float alpha = 0f;

    private static final float HEIGHT = 28f;

    public Notification(String title, String message, NotificationType type, long duration) {
        this.title = title;
        this.message = message;
        this.type = type;
        this.duration = duration;
    }

    /**
     * Animation state changes only when this runs, and the timer starts with the first run, so a
     * queued notification gets its whole duration once it shows.
     */
    public void render(MatrixStack stack, int screenWidth) {
        if (startTime == 0) startTime = System.currentTimeMillis();
        long timeElapsed = System.currentTimeMillis() - startTime;
        long timeLeft = duration - timeElapsed;

        // For the last 500 ms the targets flip, so the toast slides up and fades while time
        // remains.
        float targetY = (timeLeft < 500) ? -50f : 15f;
        float targetAlpha = (timeLeft < 500) ? 0f : 1f;

        animationY = RenderUtil.lerp(animationY, targetY, 0.15f);
        alpha = RenderUtil.lerp(alpha, targetAlpha, 0.15f);

        // Once nearly invisible in the fade-out phase, nothing is drawn.
        if (alpha < 0.05f && timeLeft < 500) return;

        float scale = 1.05f;

        float rawTitleW = Enough.instance.fontManager.getStringWidth(title);
        float rawMsgW = Enough.instance.fontManager.getStringWidth(message);

        // For a title 40 wide and a message 60 wide: 19 + 42 + 5 + 60 + 8 = 134. Short content is
        // widened to 120.
        float contentWidth = 19f + (rawTitleW * scale) + 5f + rawMsgW + 8f;

        float width = Math.max(contentWidth, 120f);

        float x = (screenWidth - width) / 2f;
        float y = animationY;

        stack.func_227860_a_();

        int baseGray = 0x141414;
        int alphaVal = (int) (180f * alpha);
        // Fading alpha goes into the top byte of a fixed gray; at alpha 1 this gives 0xB4141414.
        int bgColor = (alphaVal << 24) | baseGray;

        int glowA = (int)(80f * alpha);

        if (alpha > 0.1) {
            RenderUtil.drawGlow(stack, x, y, width, HEIGHT, 8, (glowA << 24));
        }

        RenderUtil.drawRoundedRect(stack, x, y, width, HEIGHT, 6, bgColor);

        int contentAlpha = (int)(255f * alpha);
        // Accent bar in the type's colour. Type colours carry no alpha, so the fade alpha is ORed
        // into the top byte.
        RenderUtil.drawRoundedRect(stack, x + 5, y + 6, 3, 16, 1.5f, (contentAlpha << 24) | type.getColor());

        float textY = y + (HEIGHT / 2f) - 5f;

        int titleColor = (contentAlpha << 24) | 0xFFFFFF;
        stack.func_227860_a_();
        // Translating first and drawing at 0,0 keeps the title's left edge at x+14 while it is
        // scaled.
        stack.func_227861_a_(x + 14, textY, 0);
        stack.func_227862_a_(scale, scale, 1f);

        Enough.instance.fontManager.drawBoldString(stack, title, 0, 0, titleColor);
        stack.func_227865_b_();

        int msgColor = (contentAlpha << 24) | 0xBBBBBB;
        // The message starts after the title's scaled width plus a 5 unit gap.
        float titleFinalW = rawTitleW * scale;

        Enough.instance.fontManager.drawString(stack, message, x + 14 + titleFinalW + 5, textY, msgColor);

        stack.func_227865_b_();
    }

    public boolean isExpired() {
        // Strictly greater, so it still counts as alive at exactly the duration. Not shown yet, it
        // has not started.
        return startTime != 0 && System.currentTimeMillis() - startTime > duration;
    }

    public enum NotificationType {
        SUCCESS(0x55FF55),
        ERROR(0xFF5555),
        WARNING(0xFFAA00),
        INFO(0x55FFFF);

        private final int color;
        NotificationType(int c) { this.color = c; }
        public int getColor() { return color; }
    }
}
