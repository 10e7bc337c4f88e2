/*
 * Draws a draggable HUD panel that lists items still on cooldown with their remaining time,
 * shortest first. The constructor finds a Map field and an int field of CooldownTracker by their
 * types. Each frame, render calls getCooldowns, which reads those fields reflectively and uses
 * readEndTick to get each entry's end tick. render then sizes the panel from its widest row and
 * draws a header, a separator and one row per entry. Panel width, height and opacity are eased
 * across frames and kept in fields, and getWidth/getHeight report the eased size.
 */
package enough.module;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import enough.Enough;
import enough.utils.RenderUtil;

import java.awt.Color;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.screen.ChatScreen;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.CooldownTracker;
import net.minecraft.util.math.MathHelper;

@Marker
@RuntimeTag
public class CooldownOverlay extends DraggableHud {
    /**
     * Set once by findCooldownFields. If either field stays null, getCooldowns returns an empty
     * list and only the chat-screen samples can appear.
     */
    private Field cooldownMapField;
    private Field tickField;

    /**
     * Fade factor applied to every colour in render; it starts at 0, so the panel fades in over
     * its first frames.
     */
    private float alpha = 0f;

    private float panelWidth = 100;
    /**
     * Starts at 0 and is set back to 0 when the panel hides, so getHeight reports zero while
     * nothing is drawn.
     */
    private float panelHeight = 0;

    public CooldownOverlay() {
        super("Cooldowns", "Список кулдаунов", 10, 150);
        findCooldownFields();
    }

    private void findCooldownFields() {
        try {
            // The loop keeps the last declared field whose type is exactly Map and the first int
            // field it meets; an exception leaves whatever was found before it.
            for (Field f : CooldownTracker.class.getDeclaredFields()) {
                if (f.getType().equals(Map.class)) {
                    f.setAccessible(true);
                    cooldownMapField = f;
                }
                if (f.getType() == int.class && tickField == null) {
                    f.setAccessible(true);
                    tickField = f;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private float getScale() {
        // Просто возвращаем авто-масштаб
        double guiScale = mc.func_228018_at_().func_198100_s();
        // Larger values in guiScale give a smaller panel scale: 1 or less gives 1.25, 2 gives 1.0,
        // 3 gives 0.85 and anything above 3 gives 0.7. Every size in render is multiplied by this
        // scale.
        if (guiScale <= 1.0) return 1.25f;
        if (guiScale <= 2.0) return 1.0f;
        if (guiScale <= 3.0) return 0.85f;
        return 0.7f;
    }

    @Override
    public float getWidth() {
        return panelWidth;
    }

    @Override
    public float getHeight() {
        return panelHeight;
    }

    /**
     * Multiplies the colour's own alpha by alphaMul and keeps its RGB, bounding the result to
     * 0..255; for example, alpha 200 at alphaMul 0.5 becomes 100.
     */
    private int withAlpha(Color c, float alphaMul) {
        int a = (int) MathHelper.func_76131_a(c.getAlpha() * alphaMul, 0f, 255f);
        return new Color(c.getRed(), c.getGreen(), c.getBlue(), a).getRGB();
    }

    @Override
    public void render(MatrixStack stack) {
        float scale = getScale();
        List<CooldownEntry> cooldowns = new ArrayList<>();
        if (mc.field_71439_g != null) {
            cooldowns.addAll(getCooldowns());
        }
        // When nothing is on cooldown and a ChatScreen is open, three sample entries of 45, 100
        // and 20 ticks are added so the panel has rows to show there.
        if (cooldowns.isEmpty() && mc.field_71462_r instanceof ChatScreen) {
            cooldowns.add(new CooldownEntry(Items.field_151079_bi, 45));
            cooldowns.add(new CooldownEntry(Items.field_151153_ao, 100));
            cooldowns.add(new CooldownEntry(Items.field_185161_cS, 20));
        }

        // Sorts by ascending remaining ticks, so the samples appear in the order 20, 45, 100.
        cooldowns.sort(Comparator.comparingInt(c -> c.ticks));

        boolean hasCooldowns = !cooldowns.isEmpty();
        // Eases the fade toward 1 while any entry is listed and toward 0 otherwise.
        this.alpha = RenderUtil.lerp(this.alpha, hasCooldowns ? 1.0f : 0f, 0.1f);

        // Drawing stops only once the fade is below 0.05 and the list is empty. Until then the
        // panel keeps drawing with zero rows while it fades and shrinks.
        if (this.alpha < 0.05f && !hasCooldowns) {
            this.panelHeight = 0;
            return;
        }

        float iconSize = 14f * scale;
        float rowHeight = 18f * scale;
        float headerHeight = 16f * scale;
        float pad = 7f * scale;
        float separatorHeight = 1f * scale;
        float targetWidth = 100f * scale;

        // Each row's width is two paddings plus the icon, a 5*scale gap, the name at 0.85 text
        // scale, a 12*scale gap and the time at 0.75 text scale. The target width is the widest
        // row or 100*scale, whichever is larger.
        for (CooldownEntry entry : cooldowns) {
            String name = getItemName(entry.item);
            String time = formatTime(entry.ticks);
            float currentLineW = pad + iconSize + (5 * scale) + (Enough.instance.fontManager.getStringWidth(name) * 0.85f * scale) + (12 * scale) + (Enough.instance.fontManager.getStringWidth(time) * 0.75f * scale) + pad;
            if (currentLineW > targetWidth) targetWidth = currentLineW;
        }
        this.panelWidth = RenderUtil.lerp(this.panelWidth, targetWidth, 0.2f);

        // At scale 1 with three entries, the target height is 16 + 1 + 3 + 3*18 + 4 = 78.
        float targetHeight = headerHeight + separatorHeight + (3 * scale) + (cooldowns.size() * rowHeight) + (4 * scale);
        this.panelHeight = RenderUtil.lerp(this.panelHeight, targetHeight, 0.2f);

        stack.func_227860_a_();
        RenderSystem.color4f(1, 1, 1, 1);
        RenderSystem.disableLighting();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        float cornerRadius = 8f * scale;
        int bgColor = withAlpha(new Color(15, 15, 20, 200), this.alpha);
        int borderColor = withAlpha(new Color(255, 255, 255, 20), this.alpha);

        RenderUtil.drawRoundedRect(stack, 0, 0, this.panelWidth, this.panelHeight, cornerRadius, bgColor);
        RenderUtil.drawRoundedOutline(stack, 0, 0, this.panelWidth, this.panelHeight, cornerRadius, 1f, borderColor);

        String headerText = "Cooldowns";
        float headerScale = 0.9f * scale;
        float headerWidth = Enough.instance.fontManager.getStringWidth(headerText) * headerScale;
        // Centres the header using its font width times headerScale, which is its drawn width.
        float headerTextX = (this.panelWidth - headerWidth) / 2f;
        stack.func_227860_a_();
        stack.func_227861_a_(headerTextX, 4 * scale, 0);
        stack.func_227862_a_(headerScale, headerScale, 1);
        Enough.instance.fontManager.drawString(stack, headerText, 0, 0, withAlpha(new Color(200, 220, 255), this.alpha));
        stack.func_227865_b_();

        int separatorColor = withAlpha(new Color(255, 255, 255, 28), this.alpha);
        // Draws a thin line inset 12*scale from each side, just below the header area.
        RenderUtil.drawRoundedRect(stack, 12f * scale, headerHeight, this.panelWidth - 24f * scale, separatorHeight, separatorHeight / 2f, separatorColor);

        // Rows begin after the header, the separator and a 3*scale gap, the same terms that
        // targetHeight adds up.
        float currentY = headerHeight + separatorHeight + (3 * scale);

        for (CooldownEntry entry : cooldowns) {
            Item item = entry.item;
            String name = getItemName(item);
            String time = formatTime(entry.ticks);
            float centerY = currentY + (rowHeight / 2f);
            float iconX = pad;
            float iconY = centerY - (iconSize / 2f);

            RenderSystem.enableBlend();
            // Tints the icon with the current fade, then resets the colour so the text and later
            // drawing are not tinted.
            RenderSystem.color4f(1f, 1f, 1f, this.alpha);
            drawItem(stack, new ItemStack(item), iconX, iconY, iconSize);
            RenderSystem.color4f(1f, 1f, 1f, 1f);

            float textX = pad + iconSize + (5 * scale);
            // The name sits 5*scale above the row centre and the time 3.5*scale above it, which
            // roughly centres both differently scaled texts.
            float textY = centerY - (5 * scale);

            float nameScale = 0.85f * scale;
            stack.func_227860_a_();
            stack.func_227861_a_(textX, textY, 0);
            stack.func_227862_a_(nameScale, nameScale, 1);
            Enough.instance.fontManager.drawString(stack, name, 0, 0, withAlpha(Color.WHITE, this.alpha));
            stack.func_227865_b_();

            float timeScale = 0.75f * scale;
            float timeWidth = Enough.instance.fontManager.getStringWidth(time) * timeScale;
            // Right-aligns the time against the panel's right edge, less padding.
            float timeX = this.panelWidth - pad - timeWidth;
            float timeY = centerY - (3.5f * scale);

            // Times under 60 ticks (3 seconds at 20 ticks per second) are drawn red; longer ones
            // are grey.
            Color timeColor = entry.ticks < 60 ? new Color(255, 70, 70) : new Color(140, 140, 140);
            stack.func_227860_a_();
            stack.func_227861_a_(timeX, timeY, 0);
            stack.func_227862_a_(timeScale, timeScale, 1);
            Enough.instance.fontManager.drawString(stack, time, 0, 0, withAlpha(timeColor, this.alpha));
            stack.func_227865_b_();

            currentY += rowHeight;
        }
        RenderSystem.color4f(1, 1, 1, 1);
        stack.func_227865_b_();
    }


    private void drawItem(MatrixStack stack, ItemStack renderStack, float x, float y, float size) {
        RenderSystem.pushMatrix();
        // Multiplies the MatrixStack's current transform into the RenderSystem matrix, so the item
        // renderer follows the panel's position and scale.
        RenderSystem.multMatrix(stack.func_227866_c_().func_227870_a_());
        // Items draw in a 16-unit square, so a 14-unit icon uses a factor of 0.875.
        float itemRenderScale = size / 16f;
        // A z of 100 lifts the item above the panel background.
        RenderSystem.translatef(x, y, 100f);
        RenderSystem.scalef(itemRenderScale, itemRenderScale, 1f);
        RenderHelper.func_227780_a_();
        mc.func_175599_af().func_180450_b(renderStack, 0, 0);
        RenderHelper.func_74518_a();
        RenderSystem.popMatrix();
    }

    private String formatTime(int ticks) {
        // Uses 20 ticks per second: 30 ticks gives "1.5s", and 1300 ticks is 65 seconds, which
        // gives "1:05".
        float seconds = ticks / 20.0f;
        if (seconds >= 60.0f) {
            int m = (int) (seconds / 60);
            int s = (int) (seconds % 60);
            return String.format("%d:%02d", m, s);
        } else {
            return String.format("%.1fs", seconds);
        }
    }

    private String getItemName(Item item) {
        String str = new ItemStack(item).func_200301_q().getString();
        // Names longer than 12 characters are cut to 10 plus "..", so the result is never longer
        // than 12.
        if (str.length() > 12) str = str.substring(0, 10) + "..";
        return str;
    }

    /**
     * One row of the panel. For entries from getCooldowns, ticks is always positive, because only
     * end ticks after the current tick are kept.
     */
    static class CooldownEntry {
        final Item item;
        final int ticks;

        CooldownEntry(Item item, int ticks) {
            this.item = item;
            this.ticks = ticks;
        }
    }

    private List<CooldownEntry> getCooldowns() {
        List<CooldownEntry> result = new ArrayList<>();
        if (cooldownMapField == null || tickField == null) return result;
        try {
            CooldownTracker tracker = mc.field_71439_g.func_184811_cZ();
            Map<Item, ?> map = (Map<Item, ?>) cooldownMapField.get(tracker);
            int currentTick = tickField.getInt(tracker);

            for (Map.Entry<Item, ?> entry : map.entrySet()) {
                int endTick = readEndTick(entry.getValue());
                // Keeps only end ticks still in the future; the remaining time is end minus
                // current, so an end of 140 at tick 100 gives 40.
                if (endTick > currentTick) {
                    result.add(new CooldownEntry(entry.getKey(), endTick - currentTick));
                }
            }
        } catch (Exception ignored) {
        }
        // Any exception while reading returns whatever was collected before it, possibly nothing.
        return result;
    }

    private int readEndTick(Object iCooldown) {
        // Uses the largest int field declared on the value's class as the end tick. It is 0 when
        // there is no such field or reading fails before one is read.
        int best = 0;
        try {
            for (Field f : iCooldown.getClass().getDeclaredFields()) {
                if (f.getType() == int.class) {
                    f.setAccessible(true);
                    best = Math.max(best, f.getInt(iCooldown));
                }
            }
        } catch (Exception ignored) {
        }
        return best;
    }
}
