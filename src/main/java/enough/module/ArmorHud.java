/*
 * Draws a draggable panel of the worn armor pieces with durability bars, and sends messages to
 * mc.field_71439_g, with a sound, when a piece runs low or breaks. Each render call first runs
 * updateSlots, which compares the four armor slots against the stacks and remaining durability
 * recorded on the previous call. It then eases per-slot visibility and scale, the panel alpha and
 * the panel size toward their targets and draws with the eased values. getWidth and getHeight
 * report the eased size, so the panel's bounds follow the animation. onEnable resets all of this
 * state and loads the sound; onDisable releases the clip and clears the tracking.
 */
package enough.module;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import enough.utils.RenderUtil;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.Color;
import net.minecraft.util.text.IFormattableTextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.Style;

@RuntimeTag @Marker
public class ArmorHud extends DraggableHud {

    /**
     * Eased panel size, reported through getWidth and getHeight; both are zeroed whenever the
     * panel fades out fully.
     */
    private float animatedWidth = 0;
    private float animatedHeight = 0;
    /**
     * Panel-wide fade from 0 to 1; it drives background, border, icon and bar transparency.
     */
    private float alpha = 0;
    /**
     * Per armor slot values from 0 to 1, indexed by slot number and eased toward 1 while the slot
     * holds an item.
     */
    private final float[] slotVisibility = new float[4];
    private final float[] slotScale = new float[4];


    /**
     * State recorded by the previous updateSlots call, keyed by slot; lastDurabilities holds
     * remaining durability, not damage.
     */
    private final Map<Integer, ItemStack> lastStacks = new HashMap<>();
    private final Map<Integer, Integer> lastDurabilities = new HashMap<>();
    /**
     * Slots that already got the low-durability warning, so it is sent once per drop.
     */
    private final Set<Integer> warnedSlots = new HashSet<>();
    /**
     * While true, the next updateSlots only records a baseline and sends nothing, so armor worn at
     * enable time raises no messages.
     */
    private boolean firstRun = true;



    private Clip popClip;
    /**
     * Set only after the clip opened successfully; playPopSound checks it before touching popClip.
     */
    private boolean soundLoaded = false;


    /**
     * Colors that gradient steps through from first to last across a string.
     */
    private static final int[] GRADIENT_COLORS = {
            2512560, 3430841, 4283842, 5202123, 6120404,
            6973405, 7891686, 7300833, 6775517, 6184664,
            5593555, 5068239, 4477386
    };

    public ArmorHud() {
        super("ArmorHUD", "Показывает броню", 350.0F, 350.0F);
    }


    /**
     * Each character takes the color at its relative position: for a 26-character string, index 5
     * gives 5/26*13 = 2.5, truncated to color 2; the clamp keeps the index inside the table.
     */
    private IFormattableTextComponent gradient(String str) {
        IFormattableTextComponent result = new StringTextComponent("");
        for (int index = 0; index < str.length(); ++index) {
            int colorIndex = MathHelper.func_76125_a((int)((float)index / str.length() * GRADIENT_COLORS.length), 0, GRADIENT_COLORS.length - 1);
            Style style = Style.field_240709_b_.func_240718_a_(Color.func_240743_a_(GRADIENT_COLORS[colorIndex]));
            result.func_230529_a_(new StringTextComponent(String.valueOf(str.charAt(index))).func_230530_a_(style));
        }
        return result;
    }


    // Slots 0 and 1 (boots, leggings) take the plural form
    private String plural(int slot) {
        return (slot == 0 || slot == 1) ? "сломаны" : "сломан";
    }


    /**
     * Same slot split as plural, for the warning text.
     */
    private String pluralAlmost(int slot) {
        return (slot == 0 || slot == 1) ? "почти сломаны" : "почти сломан";
    }


    // Loads the pop sound once
    private void loadPopSound() {
        if (soundLoaded) return;
        ResourceLocation loc = new ResourceLocation("enough", "sounds/pop.wav");
        // The stream is closed by try-with-resources once the clip has been opened from it.
        try (InputStream stream = Minecraft.func_71410_x().func_195551_G().func_199002_a(loc).func_199027_b()) {
            AudioInputStream audio = AudioSystem.getAudioInputStream(new BufferedInputStream(stream));
            popClip = AudioSystem.getClip();
            popClip.open(audio);
            soundLoaded = true;
        } catch (Exception e) {
            System.err.println("[ArmorHUD] Не удалось загрузить звук: " + e.getMessage());
            // On failure a partly created clip is closed and soundLoaded stays false, so the next
            // onEnable tries again.
            if (popClip != null) popClip.close();
        }
    }


    // Plays the pop sound from the start
    private void playPopSound() {
        if (!soundLoaded || popClip == null) return;
        try {
            // Stopping and rewinding lets a new event restart the sound even while the previous
            // play is running; playback errors are ignored.
            if (popClip.isRunning()) popClip.stop();
            popClip.setFramePosition(0);
            popClip.start();
        } catch (Exception ignored) {}
    }


    /**
     * Sent from updateSlots when a slot empties after its recorded remaining durability was 5 or
     * less; it is the only message that plays the sound.
     */
    private void sendBrokenMessage(ItemStack stack, int slot) {
        if (mc.field_71439_g == null) return;

        String itemName = stack.func_200301_q().getString();
        String status = plural(slot);

        IFormattableTextComponent message = gradient("EnoughVisuals");
        message.func_230529_a_(new StringTextComponent(" ").func_230530_a_(Style.field_240709_b_));
        message.func_230529_a_(new StringTextComponent("» ").func_230530_a_(Style.field_240709_b_.func_240718_a_(Color.func_240743_a_(0x888888))));
        message.func_230529_a_(new StringTextComponent(itemName).func_230530_a_(Style.field_240709_b_.func_240718_a_(Color.func_240743_a_(0xFF6B6B))));
        message.func_230529_a_(new StringTextComponent(" " + status + "!").func_230530_a_(Style.field_240709_b_.func_240718_a_(Color.func_240743_a_(0xFFFFFF))));

        mc.field_71439_g.func_145747_a(message, mc.field_71439_g.func_110124_au());
        playPopSound();
    }


    /**
     * Low-durability warning, built like the broken message but with a different name color and no
     * sound.
     */
    private void sendAlmostBrokenMessage(ItemStack stack, int slot) {
        if (mc.field_71439_g == null) return;

        String itemName = stack.func_200301_q().getString();
        String status = pluralAlmost(slot);

        IFormattableTextComponent message = gradient("EnoughVisuals");
        message.func_230529_a_(new StringTextComponent(" ").func_230530_a_(Style.field_240709_b_));
        message.func_230529_a_(new StringTextComponent("» ").func_230530_a_(Style.field_240709_b_.func_240718_a_(Color.func_240743_a_(0x888888))));
        message.func_230529_a_(new StringTextComponent(itemName).func_230530_a_(Style.field_240709_b_.func_240718_a_(Color.func_240743_a_(0xFFAA55))));
        message.func_230529_a_(new StringTextComponent(" " + status + "!").func_230530_a_(Style.field_240709_b_.func_240718_a_(Color.func_240743_a_(0xFFFFFF))));

        mc.field_71439_g.func_145747_a(message, mc.field_71439_g.func_110124_au());
    }


    private void updateSlots() {
        if (mc.field_71439_g == null) return;

        if (firstRun) {
            // Pieces for which stack.func_77984_f() is false get a stack entry but no durability
            // entry, so emptying their slot later never sends a broken message.
            for (int i = 0; i < 4; i++) {
                ItemStack stack = mc.field_71439_g.field_71071_by.field_70460_b.get(i);
                if (!stack.func_190926_b()) {
                    lastStacks.put(i, stack.func_77946_l());
                    if (stack.func_77984_f()) {
                        int remaining = stack.func_77958_k() - stack.func_77952_i();
                        lastDurabilities.put(i, remaining);
                    }
                }
            }
            firstRun = false;
            return;
        }

        for (int i = 0; i < 4; i++) {
            ItemStack stack = mc.field_71439_g.field_71071_by.field_70460_b.get(i);
            ItemStack last = lastStacks.get(i);
            Integer lastDur = lastDurabilities.get(i);

            if (stack.func_190926_b()) {
                // Example: a piece last seen with 3 remaining whose slot is now empty counts as
                // broken; one last seen with 40 remaining sends nothing.
                if (last != null && !last.func_190926_b() && lastDur != null && lastDur <= 5) {
                    sendBrokenMessage(last, i);
                }
                // Clearing all three records makes the next item in this slot start fresh,
                // including a new warning.
                lastStacks.remove(i);
                lastDurabilities.remove(i);
                warnedSlots.remove(i);
            } else {
                if (stack.func_77984_f()) {
                    int maxDur = stack.func_77958_k();
                    int remaining = maxDur - stack.func_77952_i();
                    // Example: maxDur 500 and remaining 90 give 0.18, below the 0.2 warning
                    // threshold.
                    float percentage = (float) remaining / maxDur;


                    if (percentage <= 0.2f && !warnedSlots.contains(i)) {
                        sendAlmostBrokenMessage(stack, i);
                        warnedSlots.add(i);
                    }


                    // Re-arming only above 0.3 leaves a gap between 0.2 and 0.3: with maxDur 500,
                    // the warning fires at 100 remaining or fewer and re-arms only above 150, so
                    // durability hovering near the threshold does not repeat it.
                    if (percentage > 0.3f) {
                        warnedSlots.remove(i);
                    }

                    lastDurabilities.put(i, remaining);
                }
                lastStacks.put(i, stack.func_77946_l());
            }
        }
    }


    /**
     * Maps the factor read from mc to a HUD scale: 1 or less gives 1.2, 2 gives 0.95, 3 gives
     * 0.75, anything larger 0.6.
     */
    private float getScale() {
        double scale = mc.func_228018_at_().func_198100_s();
        if (scale <= 1) return 1.2f;
        if (scale <= 2) return 0.95f;
        if (scale <= 3) return 0.75f;
        return 0.6f;
    }

    @Override public float getWidth() { return animatedWidth; }
    @Override public float getHeight() { return animatedHeight; }

    /**
     * Each channel is masked to 8 bits, so out-of-range input wraps rather than clamps: 300
     * becomes 44.
     */
    private int argb(int r, int g, int b, int a) {
        return ((a & 0xFF) << 24) | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF);
    }

    /**
     * Scales only the alpha channel and clamps it to 0..255; argb(12, 12, 18, 210) with factor 0.5
     * ends up with alpha 105.
     */
    private int applyAlpha(int color, float factor) {
        int a = (int)(((color >> 24) & 0xFF) * factor);
        a = MathHelper.func_76125_a(a, 0, 255);
        return (a << 24) | (color & 0x00FFFFFF);
    }

    /**
     * Moves a fixed fraction of the remaining gap per call, not per unit of time: from 0 toward 1
     * with t 0.15 gives 0.15, then 0.2775; once within 0.001 it snaps to b so values settle
     * exactly.
     */
    private float lerp(float a, float b, float t) {
        if (Math.abs(b - a) < 0.001f) return b;
        return a + (b - a) * Math.min(1f, t);
    }

    private int interpolateColor(int c1, int c2, float t) {
        t = MathHelper.func_76131_a(t, 0f, 1f);
        int a1 = (c1 >> 24) & 0xFF, r1 = (c1 >> 16) & 0xFF, g1 = (c1 >> 8) & 0xFF, b1 = c1 & 0xFF;
        int a2 = (c2 >> 24) & 0xFF, r2 = (c2 >> 16) & 0xFF, g2 = (c2 >> 8) & 0xFF, b2 = c2 & 0xFF;
        return argb(
                (int)(r1 + (r2 - r1) * t),
                (int)(g1 + (g2 - g1) * t),
                (int)(b1 + (b2 - b1) * t),
                (int)(a1 + (a2 - a1) * t)
        );
    }

    /**
     * Picks one of four bands by p and blends across it. Example: p 0.3 falls in the second band
     * with t = (0.3-0.25)*4 = 0.2, giving red 220, green 200, blue 115. At the top of the third
     * band (0.25-0.1)*6.67 is slightly above 1, and interpolateColor's clamp absorbs it.
     */
    private int durabilityColor(float p, float alpha) {
        int c;
        if (p > 0.5f) {
            c = interpolateColor(argb(80, 200, 255, 255), argb(100, 220, 140, 255), (p - 0.5f) * 2f);
        } else if (p > 0.25f) {
            c = interpolateColor(argb(255, 200, 80, 255), argb(80, 200, 255, 255), (p - 0.25f) * 4f);
        } else if (p > 0.1f) {
            c = interpolateColor(argb(255, 120, 50, 255), argb(255, 200, 80, 255), (p - 0.1f) * 6.67f);
        } else {
            c = interpolateColor(argb(255, 50, 50, 255), argb(255, 120, 50, 255), p * 10f);
        }
        return applyAlpha(c, alpha);
    }

    @Override
    public void render(MatrixStack matrices) {
        if (mc.field_71439_g == null) return;
        float scale = getScale();

        // Tracking runs before drawing, so messages are checked once per render call even while
        // the panel is hidden.
        updateSlots();

        List<ItemStack> armorStacks = new ArrayList<>();
        List<Integer> visibleSlots = new ArrayList<>();

        // Highest slot index first, so slot 3 is drawn leftmost; visibleSlots keeps each stack's
        // slot number at the same list position.
        for (int i = 3; i >= 0; i--) {
            ItemStack stack = mc.field_71439_g.field_71071_by.field_70460_b.get(i);
            if (!stack.func_190926_b()) {
                armorStacks.add(stack);
                visibleSlots.add(i);
            }
        }

        boolean hasArmor = !armorStacks.isEmpty();

        // All four slots ease, not just occupied ones, so a slot that empties shrinks back toward
        // 0.
        for (int i = 0; i < 4; i++) {
            boolean hasItem = !mc.field_71439_g.field_71071_by.field_70460_b.get(i).func_190926_b();
            slotVisibility[i] = lerp(slotVisibility[i], hasItem ? 1f : 0f, 0.15f);
            slotScale[i] = lerp(slotScale[i], hasItem ? 1f : 0f, 0.18f);
        }

        alpha = lerp(alpha, hasArmor ? 1f : 0f, 0.12f);

        // Fully faded panel: size is zeroed so the next fade-in grows from nothing.
        if (alpha < 0.01f) {
            animatedWidth = animatedHeight = 0f;
            return;
        }

        // All layout sizes scale with getScale; at 0.75, two fully grown icons give items
        // 10.5+10.5+2.25 = 23.25, width 23.25+2*5.625 = 34.5 and height 3+10.5+1.5+1.5+3 = 19.5.
        float padding = 4f * scale;
        float sidePadding = 7.5f * scale;
        float itemSize = 14f * scale;
        float itemSpacing = 3f * scale;
        float barHeight = 2f * scale;
        float verticalSpacing = 2f * scale;

        float itemsWidth = 0f;
        for (int i : visibleSlots) {
            if (slotScale[i] > 0.01f) {
                itemsWidth += itemSize * slotScale[i];
            }
        }
        // Spacing follows every visible icon except the last, scaled by that icon's own growth.
        if (visibleSlots.size() > 1) {
            for (int i = 0; i < visibleSlots.size() - 1; i++) {
                int slotIndex = visibleSlots.get(i);
                itemsWidth += itemSpacing * slotScale[slotIndex];
            }
        }

        // Under one unit of item width the target collapses to zero so the panel shrinks away.
        float contentWidth = itemsWidth > 1 ? itemsWidth + sidePadding * 2 : 0;
        float contentHeight = itemsWidth > 1 ? padding + itemSize + verticalSpacing + barHeight + padding : 0;

        // Width also follows alpha so the panel narrows as it fades; height does not.
        animatedWidth = lerp(animatedWidth, contentWidth * alpha, 0.18f);
        animatedHeight = lerp(animatedHeight, contentHeight, 0.18f);

        // Too small to draw a rounded panel, so nothing is drawn this call.
        if (animatedWidth < 2 || animatedHeight < 2) return;

        // Pushed here and popped at the end; the early returns above come before the push.
        matrices.func_227860_a_();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Never smaller than 6*scale. An 80 x 30 panel gets a radius of 13.5.
        float radius = Math.max(Math.min(animatedHeight * 0.45f, animatedWidth * 0.25f), 6f * scale);
        int bgColor = applyAlpha(argb(12, 12, 18, 210), alpha);
        int borderColor = applyAlpha(argb(255, 255, 255, 20), alpha);
        RenderUtil.drawRoundedRect(matrices, 0, 0, animatedWidth, animatedHeight, radius, bgColor);
        RenderUtil.drawRoundedOutline(matrices, 0, 0, animatedWidth, animatedHeight, radius, 0.8f * scale, borderColor);

        // Drawing cursor: icons advance left to right from the side padding.
        float iconX = sidePadding;
        float iconY = padding;

        for (int i = 0; i < armorStacks.size(); i++) {
            ItemStack stack = armorStacks.get(i);
            int slotIndex = visibleSlots.get(i);
            float scaleFactor = slotScale[slotIndex];
            float visibility = slotVisibility[slotIndex];

            // Icons still growing from zero are skipped and also add no advance, matching the
            // width sum.
            if (scaleFactor < 0.01f) continue;

            float scaledItemSize = itemSize * scaleFactor;
            // Centers a shrunken icon inside its full-size cell.
            float offsetY = (itemSize - scaledItemSize) / 2f;
            float offsetX = (itemSize - scaledItemSize) / 2f;

            RenderSystem.pushMatrix();
            // Applies the transform held in matrices to the RenderSystem matrix, so the icon is
            // placed relative to the panel drawn through matrices.
            RenderSystem.multMatrix(matrices.func_227866_c_().func_227870_a_());
            RenderSystem.translatef(iconX + offsetX, iconY + offsetY, 100f);
            RenderSystem.scalef(scale * scaleFactor, scale * scaleFactor, 1f);
            RenderSystem.color4f(1f, 1f, 1f, visibility * alpha);
            RenderHelper.func_227780_a_();
            mc.func_175599_af().func_180450_b(stack, 0, 0);
            RenderHelper.func_74518_a();
            // Resets the tint so the icon fade does not carry into later drawing.
            RenderSystem.color4f(1f, 1f, 1f, 1f);
            RenderSystem.popMatrix();

            if (stack.func_77984_f()) {
                float max = stack.func_77958_k();
                // Fraction of durability left, clamped to 0..1.
                float progress = MathHelper.func_76131_a(1f - stack.func_77952_i() / max, 0f, 1f);
                float fillAlpha = alpha * visibility;

                int backColor = applyAlpha(argb(20, 20, 25, 200), fillAlpha);
                int fillColor = durabilityColor(progress, fillAlpha);

                // Bars sit under the full-size cell so they stay on one row while icons grow.
                float barYPos = iconY + itemSize + verticalSpacing;
                float barWidth = scaledItemSize;

                RenderUtil.drawRoundedRect(matrices, iconX, barYPos, barWidth, barHeight, barHeight / 2f, backColor);

                // Nearly empty bars show only the track; otherwise the fill is at least barHeight
                // wide so its rounded ends still fit.
                if (progress > 0.01f) {
                    RenderUtil.drawRoundedRect(matrices, iconX, barYPos,
                            Math.max(barWidth * progress, barHeight), barHeight, barHeight / 2f, fillColor);
                }
            }

            // Advance uses the scaled size, so a growing icon pushes those after it to the right.
            iconX += scaledItemSize + itemSpacing * scaleFactor;
        }

        RenderSystem.disableBlend();
        matrices.func_227865_b_();
    }

    @Override
    public void onEnable() {
        super.onEnable();
        // Sound loads before the reset; a failed load leaves the HUD working silently.
        loadPopSound();
        alpha = 0f;
        animatedWidth = 0f;
        animatedHeight = 0f;
        // Current armor becomes the baseline on the next updateSlots, with no messages for it.
        firstRun = true;
        for (int i = 0; i < 4; i++) {
            slotVisibility[i] = 0f;
            slotScale[i] = 0f;
        }
        lastStacks.clear();
        lastDurabilities.clear();
        warnedSlots.clear();
    }

    @Override
    public void onDisable() {
        super.onDisable();
        // Clearing soundLoaded with the clip makes the next onEnable load a fresh clip.
        if (popClip != null) {
            popClip.close();
            popClip = null;
            soundLoaded = false;
        }
        lastStacks.clear();
        lastDurabilities.clear();
        warnedSlots.clear();
        firstRun = true;
    }
}
