/*
 * Draws a draggable rounded panel with the client logo, a title, a site line, the player's ping
 * and the FPS, reading each value fresh every frame. Each render eases a pop-in scale toward 1 and
 * eases the panel width and height toward sizes measured from the current text. The panel
 * therefore grows in when first shown and resizes smoothly when the text changes. getWidth and
 * getHeight report the eased size. Text and spacing sizes come from a factor picked from the
 * window's GUI scale.
 */
package enough.module;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import enough.Enough;
import enough.utils.RenderUtil;

import java.awt.Color;

import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.network.play.NetworkPlayerInfo;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

@RuntimeTag
@Marker
public class WatermarkModule extends DraggableHud {
    private final ResourceLocation logoTexture = new ResourceLocation("enough", "texture/logo.png");
    /**
     * Starts at 0, so the panel stays hidden for the first frames until the eased scale passes
     * 0.05.
     */
    private float scale = 0f;
    /**
     * Starting size, used until render eases it toward the measured size.
     */
    private float panelWidth = 140f;
    private float panelHeight = 36f;

    public WatermarkModule() {
        super("Watermark", "Логотип клиента", 10, 10);
    }

    // Size factor picked from the window's GUI scale
    private float getScale() {
        double guiScale = mc.func_228018_at_().func_198100_s();
        if (guiScale <= 1) return 1.3f;
        if (guiScale <= 2) return 1f;
        if (guiScale <= 3) return 0.8f;
        return 0.65f;
    }
    @Override public float getWidth() { return panelWidth; }
    @Override public float getHeight() { return panelHeight; }

    private int applyAlpha(Color c, float alpha) {
        // Multiplies the color's own alpha by the factor and clamps the result to 0 to 255; alpha
        // 200 at factor 0.5 gives 100.
        int a = (int) MathHelper.func_76131_a(c.getAlpha() * alpha, 0, 255);
        return new Color(c.getRed(), c.getGreen(), c.getBlue(), a).getRGB();
    }

    // The debug string starts with the current FPS value
    private int parseFps() {
        String debugString = mc.field_71426_K;
        if (debugString == null) return 0;

        try {
            String[] split = debugString.split(" ");
            if (split.length > 0) {
                // A first token that is not a number throws, and the catch returns 0.
                return Integer.parseInt(split[0]);
            }
        } catch (Exception e) {
            return 0;
        }
        return 0;
    }

    @Override
    public void render(MatrixStack ms) {
        // Nothing is drawn while the pop-in scale is below 0.05. This return must come before the
        // push below, or the closing pop at the end runs unmatched.
        scale = RenderUtil.lerp(scale, 1f, 0.1f);
        if (scale < 0.05f) return;

        float uiScale = getScale();

        String title = "Enough Visuals";
        String site = "client-site.example";
        int ping = 0;
        if (mc.func_147114_u() != null && mc.field_71439_g != null) {
            // Ping is taken from the player-list entry for the local player's UUID; it stays 0
            // with no connection or no entry.
            NetworkPlayerInfo info = mc.func_147114_u().func_175102_a(mc.field_71439_g.func_110124_au());
            if (info != null) ping = info.func_178853_c();
        }
        int fpsVal = parseFps();
        String pingText = ping + " ms";
        String fpsText = fpsVal + " fps";

        // At GUI scale 3 the factor is 0.8, giving pad 4.8, icon 19.2 and gap 4.
        float pad = 6f * uiScale;
        float iconSize = 24f * uiScale;
        float gap = 5f * uiScale;

        float rightPad = 10f * uiScale;

        // The title is measured at full size and the site at 0.85, matching how each is drawn
        // below; the text column is as wide as the wider of the two.
        float txtW = Math.max(Enough.instance.fontManager.getStringWidth(title) * 1f * uiScale,
                Enough.instance.fontManager.getStringWidth(site) * 0.85f * uiScale);

        float pingW = Enough.instance.fontManager.getStringWidth(pingText) * 0.85f * uiScale;
        float fpsW = Enough.instance.fontManager.getStringWidth(fpsText) * 0.85f * uiScale;

        // Left to right: padding, icon, gap, text column, spacing, the wider of ping and fps,
        // padding.
        float totalW = pad + iconSize + gap + txtW + rightPad + Math.max(pingW, fpsW) + pad;
        float totalH = pad * 2 + iconSize;

        float minHeight = 34f * uiScale;
        if (totalH < minHeight) totalH = minHeight;

        // The stored size follows the measured size gradually, so a longer ping or FPS string
        // widens the panel over several frames.
        panelWidth = RenderUtil.lerp(panelWidth, totalW, 0.2f);
        panelHeight = RenderUtil.lerp(panelHeight, totalH, 0.2f);

        ms.func_227860_a_();

        float cx = panelWidth / 2f;
        float cy = panelHeight / 2f;

        // Translate, scale, translate back, so the pop-in scaling grows from the panel's centre
        // instead of its top-left corner.
        ms.func_227861_a_(cx, cy, 0);
        ms.func_227862_a_(scale, scale, 1f);
        ms.func_227861_a_(-cx, -cy, 0);

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        float r = 10f * uiScale;

        // Background and outline fade in with the pop-in scale through their alpha.
        int bg = applyAlpha(new Color(15, 15, 20, 200), scale);
        int outline = applyAlpha(new Color(255, 255, 255, 25), scale);

        RenderUtil.drawRoundedRect(ms, 0, 0, panelWidth, panelHeight, r, bg);
        RenderUtil.drawRoundedOutline(ms, 0, 0, panelWidth, panelHeight, r, 1.5f, outline);

        // Centres the icon vertically in the eased panel height.
        float iconY = (panelHeight - iconSize) / 2f;
        RenderUtil.drawRoundedTexture(ms, pad, iconY, iconSize, iconSize, 6f * uiScale, () -> {
            mc.func_110434_K().func_110577_a(logoTexture);
            RenderSystem.color4f(1f, 1f, 1f, scale);
            AbstractGui.func_238463_a_(ms, (int)pad, (int)iconY, 0, 0, (int)iconSize, (int)iconSize, (int)iconSize, (int)iconSize);
        });

        float textX = pad + iconSize + gap;
        float titleY = iconY;
        // The site line sits 11 units below the title, in the same scaled units as the rest of the
        // layout.
        float siteY = titleY + 11f * uiScale;

        ms.func_227860_a_();
        ms.func_227861_a_(textX, titleY, 0);
        ms.func_227862_a_(uiScale, uiScale, 1f);

        Enough.instance.fontManager.drawString(ms, title, 0, 0, applyAlpha(Color.WHITE, scale));
        ms.func_227865_b_();

        ms.func_227860_a_();
        ms.func_227861_a_(textX, siteY, 0);
        ms.func_227862_a_(0.85f * uiScale, 0.85f * uiScale, 1f);
        Enough.instance.fontManager.drawString(ms, site, 0, 0, applyAlpha(new Color(150, 150, 150), scale));
        ms.func_227865_b_();

        // Ping and FPS are right-aligned to one padding inside the eased right edge.
        float rightEdge = panelWidth - pad;

        ms.func_227860_a_();
        // Shifting left by pingW makes the text end at rightEdge, because pingW was measured with
        // the same 0.85 times uiScale applied on the next line.
        ms.func_227861_a_(rightEdge - pingW, titleY + 1f * uiScale, 0);
        ms.func_227862_a_(0.85f * uiScale, 0.85f * uiScale, 1f);
        Color pingCol = new Color(0, 255, 100);
        // Green up to 150 ms, orange above 150, red above 300; for example 200 ms is orange and
        // 350 ms is red.
        if (ping > 150) pingCol = new Color(255, 150, 50);
        if (ping > 300) pingCol = new Color(255, 50, 50);
        Enough.instance.fontManager.drawString(ms, pingText, 0, 0, applyAlpha(pingCol, scale));
        ms.func_227865_b_();

        ms.func_227860_a_();
        ms.func_227861_a_(rightEdge - fpsW, siteY, 0);
        ms.func_227862_a_(0.85f * uiScale, 0.85f * uiScale, 1f);
        Color fpsCol = new Color(60, 120, 255);
        Enough.instance.fontManager.drawString(ms, fpsText, 0, 0, applyAlpha(fpsCol, scale));
        ms.func_227865_b_();

        RenderSystem.disableBlend();
        // Matches the push before the centre scaling. Each inner block above is paired the same way.
        ms.func_227865_b_();
    }
}
