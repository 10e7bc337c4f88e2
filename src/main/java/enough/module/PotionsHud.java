/*
 * Draws a draggable panel listing the player's active effects, each with an icon, a name with a
 * Roman-numeral level and a remaining-time label. While the player has no effects but the chat
 * screen is open, three sample effects are shown so the panel can still be seen and placed. On
 * every render call, animProgress fades all colors in or out, and the panel width and height are
 * eased toward their targets through RenderUtil.lerp. getWidth and getHeight report these eased
 * sizes, and the height drops to 0 once the panel has faded out.
 */
package enough.module;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import enough.Enough;
import enough.utils.RenderUtil;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.screen.ChatScreen;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.I18n;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.EffectUtils;
import net.minecraft.potion.Effects;
import net.minecraft.util.math.MathHelper;

@RuntimeTag @Marker
public class PotionsHud extends DraggableHud {

    /**
     * Ranges from 0 to 1, and every drawn color's alpha is multiplied by it.
     */
    private float animProgress = 0.0f;
    private float panelWidth = 100f;
    /**
     * Kept at 0 while hidden, so getHeight reports no area then.
     */
    private float panelHeight = 0f;

    public PotionsHud() {
        super("Potions", "Список эффектов", 10.0F, 100.0F);
    }

    /**
     * Larger guiScale values get a smaller factor so the panel keeps a similar on-screen size: 1 →
     * 1.25, 2 → 1.0, 3 → 0.85, and above 3 → 0.7.
     */
    private float getScale() {
        double guiScale = mc.func_228018_at_().func_198100_s();
        if (guiScale <= 1.0D) {
            return 1.25f;
        } else if (guiScale <= 2.0D) {
            return 1.0f;
        } else if (guiScale <= 3.0D) {
            return 0.85f;
        } else {
            return 0.7f;
        }
    }

    @Override
    public float getWidth() { return panelWidth; }

    @Override
    public float getHeight() { return panelHeight; }

    /**
     * Scales the color's own alpha by factor, then passes it through MathHelper.func_76131_a with
     * bounds 0 and 255; a background alpha of 200 at factor 0.5 gives 100.
     */
    private int withAlpha(Color c, float factor) {
        int a = (int) MathHelper.func_76131_a(c.getAlpha() * factor, 0f, 255f);
        return new Color(c.getRed(), c.getGreen(), c.getBlue(), a).getRGB();
    }

    @Override
    public void render(MatrixStack matrixStack) {
        float scale = getScale();
        
        List<EffectInstance> effects = new ArrayList<>();
        if (mc.field_71439_g != null) {
            effects.addAll(mc.field_71439_g.func_70651_bq());
        }
        // The sample effects are added only when the real list is empty, so they never mix with
        // the player's own effects.
        if (effects.isEmpty() && mc.field_71462_r instanceof ChatScreen) {
            effects.add(new EffectInstance(Effects.field_76420_g, 1200, 2));
            effects.add(new EffectInstance(Effects.field_76424_c, 3600, 1));
            effects.add(new EffectInstance(Effects.field_76428_l, 150, 0));
        }

        boolean visible = !effects.isEmpty();
        animProgress = RenderUtil.lerp(animProgress, visible ? 1.0f : 0.0f, 0.1f);

        // While fading out with nothing to show, the panel is still drawn with only its header
        // until animProgress falls below 0.05.
        if (animProgress < 0.05f && !visible) {
            panelHeight = 0f;
            return;
        }

        // Entries are ordered ascending by func_76459_b, the same value that is tested against 200
        // further down to colour the time red.
        effects.sort(Comparator.comparingInt(EffectInstance::func_76459_b));

        float iconSize = 14 * scale;
        float entryHeight = 18 * scale;
        float headerHeight = 16 * scale;
        float padding = 7 * scale;
        float separatorHeight = 1 * scale;
        // 100 * scale is the minimum width, and it is widened to fit the widest entry.
        float targetW = 100 * scale;

        // Расчет ширины
        for (EffectInstance ef : effects) {
            String name = getPotionName(ef);
            String time = EffectUtils.func_188410_a(ef, 1.0f);
            // Mirrors the row layout below: padding, icon, gap, name at 0.85 scale, a 12 * scale
            // gap, time at 0.75 scale, and padding.
            float w = padding + iconSize + 5 * scale + Enough.instance.fontManager.getStringWidth(name) * 0.85f * scale + 12 * scale + Enough.instance.fontManager.getStringWidth(time) * 0.75f * scale + padding;
            if (w > targetW) targetW = w;
        }

        panelWidth = RenderUtil.lerp(panelWidth, targetW, 0.2f);
        // At scale 1 with three effects: 16 + 1 + 3 + 3 * 18 + 4 = 78.
        float targetHeight = headerHeight + separatorHeight + 3 * scale + (effects.size() * entryHeight) + 4 * scale;
        panelHeight = RenderUtil.lerp(panelHeight, targetHeight, 0.2f);

        matrixStack.func_227860_a_();
        
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // --- ОТРИСОВКА ФОНА ---
        int bgColor = withAlpha(new Color(15, 15, 20, 200), animProgress); // Темный минималистичный фон
        int outlineColor = withAlpha(new Color(255, 255, 255, 20), animProgress); // Очень тонкая белая линия

        float radius = 8 * scale;

        RenderUtil.drawRoundedRect(matrixStack, 0, 0, panelWidth, panelHeight, radius, bgColor);
        RenderUtil.drawRoundedOutline(matrixStack, 0, 0, panelWidth, panelHeight, radius, 1.0f, outlineColor);

        // --- ОТРИСОВКА ЗАГОЛОВКА ---
        String title = "Potions";
        float titleScale = 0.9f * scale;
        float titleTextWidth = Enough.instance.fontManager.getStringWidth(title) * titleScale;
        // Centres the title within the current eased width, not the target width.
        float titleTextX = (panelWidth - titleTextWidth) / 2.0f; // Центрируем

        matrixStack.func_227860_a_();
        matrixStack.func_227861_a_(titleTextX, 4 * scale, 0);
        matrixStack.func_227862_a_(titleScale, titleScale, 1.0f);
        Enough.instance.fontManager.drawString(matrixStack, title, 0, 0, withAlpha(new Color(200, 220, 255), animProgress));
        matrixStack.func_227865_b_();

        // Мягкий разделитель
        int lineColor = withAlpha(new Color(255, 255, 255, 15), animProgress);
        // Inset 12 * scale on each side; radius separatorHeight / 2 rounds the ends fully.
        RenderUtil.drawRoundedRect(matrixStack, 12 * scale, headerHeight, panelWidth - 24 * scale, separatorHeight, separatorHeight/2, lineColor);

        // --- ОТРИСОВКА СПИСКА ЭФФЕКТОВ ---
        float curY = headerHeight + separatorHeight + 3 * scale;

        for (EffectInstance ef : effects) {
            Effect potion = ef.func_188419_a();
            String name = getPotionName(ef);
            String time = EffectUtils.func_188410_a(ef, 1.0f);
            // Icon, name and time are all placed relative to this vertical middle of the row.
            float midY = curY + entryHeight / 2.0f;
            
            // Рисуем иконку
            TextureAtlasSprite sprite = mc.func_213248_ap().func_215288_a(potion);
            // Effects with no sprite are drawn without an icon, but their name and time stay in
            // the same positions.
            if (sprite != null) {
                mc.func_110434_K().func_110577_a(sprite.func_229241_m_().func_229223_g_());
                // Tints the icon with the fade alpha; the reset right after keeps later draws from
                // inheriting it.
                RenderSystem.color4f(1.0F, 1.0F, 1.0F, animProgress);
                AbstractGui.func_238470_a_(matrixStack, (int) padding, (int) (midY - iconSize / 2), 0, (int) iconSize, (int) iconSize, sprite);
                RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);
            }

            // Название
            float tx = padding + iconSize + 5 * scale;
            float ty = midY - 5 * scale;
            float nameScale = 0.85f * scale;
            
            matrixStack.func_227860_a_();
            matrixStack.func_227861_a_(tx, ty, 0);
            matrixStack.func_227862_a_(nameScale, nameScale, 1.0f);
            Enough.instance.fontManager.drawString(matrixStack, name, 0, 0, withAlpha(Color.WHITE, animProgress));
            matrixStack.func_227865_b_();

            // Время
            float timeScale = 0.75f * scale;
            float timeTextWidth = Enough.instance.fontManager.getStringWidth(time) * timeScale;
            // The time is right-aligned to the panel's inner edge.
            float timeX = panelWidth - padding - timeTextWidth;
            float timeY = midY - 3.5f * scale;

            // Если время заканчивается (меньше 10 секунд = 200 тиков), окрашиваем красным
            Color timeColor = ef.func_76459_b() < 200 ? new Color(255, 70, 70) : new Color(140, 140, 140);
            
            matrixStack.func_227860_a_();
            matrixStack.func_227861_a_(timeX, timeY, 0);
            matrixStack.func_227862_a_(timeScale, timeScale, 1.0f);
            Enough.instance.fontManager.drawString(matrixStack, time, 0, 0, withAlpha(timeColor, animProgress));
            matrixStack.func_227865_b_();

            curY += entryHeight;
        }

        RenderSystem.disableBlend();
        matrixStack.func_227865_b_();
    }

    private String getPotionName(EffectInstance ef) {
        String name = I18n.func_135052_a(ef.func_188419_a().func_76393_a(), new Object[0]);
        int amp = ef.func_76458_c();
        // Names longer than 12 characters are cut to 10 plus "..", so a 13-character name becomes
        // 12; the level is added afterwards, so it is never cut.
        if (name.length() > 12) name = name.substring(0, 10) + "..";
        if (amp > 0) {
            // The amplifier starts at 0 for level I, so an amplifier of 1 shows "II", and an
            // amplifier of 0 adds no suffix.
            name += " " + toRoman(amp + 1);
        }
        return name;
    }

    private String toRoman(int number) {
        // Only 1 to 5 have numerals; any other number is printed in decimal.
        switch (number) {
            case 1: return "I";
            case 2: return "II";
            case 3: return "III";
            case 4: return "IV";
            case 5: return "V";
            default: return String.valueOf(number);
        }
    }
}
