/*
 * Draws a draggable panel with the face, name, health text and health bar of the living entity the
 * local player last hit. onAttack stores that entity and the time of the hit. On each frame,
 * render drops the target after 3 s or on death, shows the local player instead while chat is
 * open, and eases fadeProgress and displayedHealth toward their targets by an amount scaled to the
 * frame time. getScale ties the panel size to the game's GUI scale, and getWidth, getHeight and
 * every drawing offset share it.
 */
package enough.module;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import enough.Enough;
import enough.utils.RenderUtil;

import java.awt.Color;
import java.text.DecimalFormat;

import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.gui.screen.ChatScreen;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

@RuntimeTag
@Marker
public class TargetHud extends DraggableHud {  //ссылка на наш драггблехад родительский класс
    private LivingEntity targetEntity; // цель последней атаки
    private LivingEntity displayedTarget; // отображаемая цель
    /**
     * Static copy of targetEntity, written on every frame the panel is drawn. It becomes null once
     * the target expires; frames returning early at the fade check leave it unchanged.
     */
    public static LivingEntity currentTarget; // текущая цель
    /**
     * Starts at -1 before any hit. It is only compared while targetEntity is non-null, which
     * requires a hit first.
     */
    private long lastAttackTime = -1; // таймер атаки
    private float fadeProgress = 0; // анимация плавности (от 0 до 1)
    private float displayedHealth = 0; // здоровье для анимации 
    /**
     * Set at construction, so the first frame's delta covers all time since then.
     */
    private long lastFrameTime = System.currentTimeMillis(); // время последнего ирсования
    private final DecimalFormat healthFormat = new DecimalFormat("0.0"); // формат ХП
    private static final int NAME_LENGTH_LIMIT = 12; // лимит для ника
    public TargetHud() {
        super("TargetHUD",
                "Отображает информацию о цели",
                300f, 300f
        );
    }

    /**
     * GUI scale 1 gives 1.3 and a 149.5×52 panel; 2 gives 115×40; 3 gives 92×32; anything higher
     * gives 0.65 and 74.75×26.
     */
    private float getScale() { // это определяет размер 
        double guiScale = mc.func_228018_at_().func_198100_s(); // масштаб интерфейса игры
        if (guiScale <= 1.0) return 1.3f;
        if (guiScale <= 2.0) return 1.0f;
        if (guiScale <= 3.0) return 0.8f;
        return 0.65f;
    }

    private float getBaseWidth() { // это ширина нашего таргета
        return 115f;
    }

    private float getBaseHeight() {return 40f;}

    @Override
    public float getWidth() {
        return getBaseWidth() * getScale();
    }

    @Override
    public float getHeight() {
        return getBaseHeight() * getScale();
    }

    @SubscribeEvent
    public void onAttack(AttackEntityEvent event) { // при атаке живой сущности запоминаем её как цель
        // Non-living targets and other players' attacks (the integrated server posts those too) are
        // ignored, and the previous target stays.
        if (event.getPlayer() == mc.field_71439_g && event.getTarget() instanceof LivingEntity) {
            targetEntity = (LivingEntity) event.getTarget();
            displayedTarget = targetEntity;
            lastAttackTime = System.currentTimeMillis();
        }
    }

    /**
     * Scales the colour's own alpha, clamps it to 0..255 and truncates to int. For example,
     * background alpha 200 at fadeProgress 0.5 gives 100.
     */
    private int withAlpha(Color color, float multiplier) { // вот это сделать прозрачность
        int alpha = (int) MathHelper.func_76131_a(color.getAlpha() * multiplier, 0, 255);
        return new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha).getRGB();
    }

    @Override
    public void render(MatrixStack matrixStack) { // это рендеринг
        long now = System.currentTimeMillis(); // это просто время
        // 1.0 at 60 FPS and about 2.0 at 30 FPS, so both eases move about the same amount per
        // second whatever the frame rate.
        float frameTime = (now - lastFrameTime) / 16.67f; // время кадра относительно 60 FPS
        lastFrameTime = now;

        if (targetEntity != null && (System.currentTimeMillis() - lastAttackTime > 3000 || targetEntity.func_233643_dh_()))
        {
            targetEntity = null;// сброс цели через 3 секунды после атаки или после смерти
        }

        boolean isChatOpen = mc.field_71462_r instanceof ChatScreen; // при открытом чате показываем HUD с самим игроком
        if (targetEntity == null && isChatOpen) {
            displayedTarget = mc.field_71439_g;
        } else if (targetEntity != null) {
            displayedTarget = targetEntity;
        }

        // Управление плавной анимацией появления/исчезновения
        float targetFade = (targetEntity != null || isChatOpen) && displayedTarget != null ? 1f : 0f;
        fadeProgress = RenderUtil.lerp(fadeProgress, targetFade, 0.08f * frameTime);

        // Если не видно, просто выходим
        if (fadeProgress < 0.01f) {
            // Snapping to exactly zero makes the next appearance start its fade from nothing.
            fadeProgress = 0;
            return;
        }

        // displayedTarget is non-null here. fadeProgress can only rise while it is set, and
        // nothing ever clears it back to null.
        String name = displayedTarget.func_200200_C_().getString(); // ник
        float currentHealth = displayedTarget.func_110143_aJ();
        float maxHealth = displayedTarget.func_110138_aP();

        displayedHealth = RenderUtil.lerp(displayedHealth, currentHealth, 0.15f * frameTime);
        // The clamp covers eased health still carried over from a previous target. For example,
        // displayedHealth 20 against a max of 8 gives 2.5, which is clamped to 1.
        float healthPercent = MathHelper.func_76131_a(displayedHealth / maxHealth, 0f, 1f);

        float scale = getScale();
        float paddingX = 6f * scale;
        float faceSize = 28f * scale;

        float width = getWidth();
        float height = getHeight();
        float nameScale = 0.95f * scale;
        float healthTextScale = 0.75f * scale;

        matrixStack.func_227860_a_();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();


        currentTarget = targetEntity; // публикуем текущую цель

        float cornerRadius = 12f * scale; // радиус

        // Фон и обводка с учетом общей анимации
        int bgColor = withAlpha(new Color(15, 15, 20, 200), fadeProgress);
        int outlineColor = withAlpha(new Color(255, 255, 255, 25), fadeProgress);

        RenderUtil.drawRoundedRect(matrixStack, 0, 0, width, height, cornerRadius, bgColor);
        RenderUtil.drawRoundedOutline(matrixStack, 0, 0, width, height, cornerRadius, 1f * scale, outlineColor);

        float faceX = paddingX;
        // Centres the face vertically: at scale 1, (40 − 28) / 2 = 6.
        float faceY = (height - faceSize) / 2f;
        float faceRadius = 8f * scale;

        RenderUtil.drawRoundedTexture(matrixStack, faceX, faceY, faceSize, faceSize, faceRadius, () -> {
            if (displayedTarget instanceof AbstractClientPlayerEntity) {
                RenderUtil.drawFace(matrixStack, faceX, faceY, faceSize, faceSize, (AbstractClientPlayerEntity) displayedTarget, fadeProgress);
            } else {
                RenderUtil.drawRoundedRect(matrixStack, faceX, faceY, faceSize, faceSize, faceRadius, withAlpha(new Color(100, 100, 100), fadeProgress));
                Enough.instance.fontManager.drawCenteredString(matrixStack, "?", faceX + faceSize / 2f, faceY + faceSize / 2f - 5f * scale, withAlpha(new Color(255, 255, 255), fadeProgress));
            }
        });

        // The text column starts after the padding, the face and a second padding: 6 + 28 + 6 = 40
        // at scale 1.
        float infoX = faceX + faceSize + paddingX;
        float nameY = faceY;

        // Отрисовка ника
        matrixStack.func_227860_a_();
        matrixStack.func_227861_a_(infoX, nameY, 0);
        matrixStack.func_227862_a_(nameScale, nameScale, 1f);

        // Long names are drawn one character at a time to fade the tail. Indices 9, 10 and 11 get
        // alpha 1, 0.75 and 0.5; 12, 13 and 14 get 0.5, 0.3 and about 0.1; from index 15 on the
        // alpha is 0 and the character is skipped. The x position still advances for skipped
        // characters.
        if (name.length() > NAME_LENGTH_LIMIT) {
            float currentX = 0;
            for (int i = 0; i < name.length(); i++) {
                char c = name.charAt(i);
                // Widths are measured unscaled, which matches drawing inside the name-scaled
                // matrix.
                float charWidth = Enough.instance.fontManager.getStringWidth(String.valueOf(c));

                float alphaMultiplier = 1.0f;
                if (i >= NAME_LENGTH_LIMIT - 3 && i < NAME_LENGTH_LIMIT) {
                    alphaMultiplier = 1f - ((i - (NAME_LENGTH_LIMIT - 3)) / 4.0f);
                }
                if (i >= NAME_LENGTH_LIMIT) {
                    alphaMultiplier = Math.max(0f, 0.5f - (i - NAME_LENGTH_LIMIT) * 0.2f);
                }
                alphaMultiplier = MathHelper.func_76131_a(alphaMultiplier, 0f, 1f);

                // Умножаем мультипликатор на fadeProgress
                alphaMultiplier *= fadeProgress;

                if (alphaMultiplier > 0.01f) {
                    int finalColor = withAlpha(new Color(255, 255, 255), alphaMultiplier);
                    Enough.instance.fontManager.drawString(matrixStack, String.valueOf(c), currentX, 0, finalColor);
                }
                currentX += charWidth;
            }
        } else {
            int nameColor = withAlpha(new Color(255, 255, 255), fadeProgress);
            Enough.instance.fontManager.drawString(matrixStack, name, 0, 0, nameColor);
        }
        matrixStack.func_227865_b_();

        // Shows the eased value rather than current health, so the number counts along with the
        // bar, at one decimal place.
        String hpText = "HP: " + healthFormat.format(displayedHealth);
        int hpTextColor = withAlpha(new Color(200, 200, 200), fadeProgress);
        matrixStack.func_227860_a_();
        matrixStack.func_227861_a_(infoX, nameY + (10f * scale), 0);
        matrixStack.func_227862_a_(healthTextScale, healthTextScale, 1f);
        Enough.instance.fontManager.drawString(matrixStack, hpText, 0, 0, hpTextColor);
        matrixStack.func_227865_b_();

        float healthBarHeight = 6f * scale;
        float healthBarY = faceY + faceSize - healthBarHeight;
        float healthBarX = infoX;
        // Leaves a small right margin: 115 − 40 − 6 − 3 = 66 at scale 1.
        float healthBarMaxWidth = width - infoX - paddingX - 3f * scale;

        RenderUtil.drawRoundedRect(matrixStack, healthBarX, healthBarY, healthBarMaxWidth, healthBarHeight, 5f * scale, withAlpha(new Color(40, 40, 40, 150), fadeProgress));

        if (healthPercent > 0) {
            int startColor, endColor;
            // Below 30% health the bar switches from blue to red.
            if (healthPercent < 0.3f) {
                startColor = withAlpha(new Color(255, 80, 80), fadeProgress);
                endColor = withAlpha(new Color(255, 150, 150), fadeProgress);
            } else {
                startColor = withAlpha(new Color(60, 120, 255), fadeProgress);
                endColor = withAlpha(new Color(120, 180, 255), fadeProgress);
            }
            RenderUtil.drawGradientRoundedRect(
                    matrixStack,
                    healthBarX, healthBarY,
                    Math.max(healthBarHeight, healthBarMaxWidth * healthPercent),
                    healthBarHeight,
                    5f * scale,
                    startColor, endColor
            );
        }

        RenderSystem.disableBlend();
        // Pops the outer push made before the background was drawn.
        matrixStack.func_227865_b_();
    }
}
