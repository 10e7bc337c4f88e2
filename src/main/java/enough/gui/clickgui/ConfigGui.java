/*
 * A modal config screen. Init centres the panel and fetches the config list. Render draws up to
 * visibleRows config rows, a name field with a blinking cursor and six action buttons. A left
 * click either copies a config name into the field or runs an action through act, which reports
 * through a notification and fetches the list again. Typed characters edit the name, Backspace
 * trims it, and Escape switches to the ClickGui screen. Render and click handling compute rows and
 * buttons with the same formulas, so drawn boxes and hit areas match.
 */
package enough.gui.clickgui;

import com.mojang.blaze3d.matrix.MatrixStack;

import enough.Enough;
import enough.gui.notification.Notification;
import enough.module.ConfigManager;
import enough.utils.RenderUtil;

import java.awt.Color;
import java.util.List;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.util.text.StringTextComponent;

import org.lwjgl.glfw.GLFW;

/**
 * Configs on the left, the name field and the actions on the right. Load and delete act on the
 * typed name; rename and copy go from the current config to it.
 */
public class ConfigGui extends Screen {

    /**
     * Colours are packed ARGB ints; COL_TEXT_MAIN's -1 is 0xFFFFFFFF, opaque white.
     */
    private static final int COL_BG_MAIN = new Color(12, 12, 12, 250).getRGB();
    private static final int COL_CARD_BG = new Color(20, 20, 20).getRGB();
    private static final int COL_CARD_HOVER = new Color(30, 30, 30).getRGB();
    private static final int COL_CARD_OUTLINE = new Color(38, 38, 38).getRGB();
    private static final int COL_ACCENT = new Color(160, 140, 255).getRGB();
    private static final int COL_TEXT_MAIN = -1;
    private static final int COL_TEXT_SEC = new Color(120, 120, 120).getRGB();
    private static final int COL_SEARCH_BG = new Color(28, 28, 28).getRGB();

    /**
     * Layout values are in GUI units, relative to guiX and guiY.
     */
    private static final float WIDTH = 300, HEIGHT = 200, PADDING = 12, TOP = 30;
    private static final float LIST_W = 140, ROW_H = 16, ROW_STEP = 18;
    /**
     * BTN_W is the width right of the list after the left, middle and right padding: 300 - 140 -
     * 36 = 124.
     */
    private static final float BTN_W = WIDTH - LIST_W - PADDING * 3, BTN_H = 18, BTN_STEP = 22;
    /**
     * A button's index is its case in act: 0 save, 1 load, 2 delete, 3 rename, 4 copy, 5 reset
     * modules. Only the last one works with an empty name, so keep this order in step with the
     * switch.
     */
    private static final String[] BUTTONS = {"Сохранить", "Загрузить", "Удалить", "Переименовать", "Копировать", "Сбросить модули"};

    /**
     * guiX and guiY are set in init. configs is fetched there and fetched again after each action.
     */
    private float guiX, guiY;
    private List<String> configs;
    private String name = "";

    public ConfigGui() {
        super(new StringTextComponent("ConfigGui"));
    }

    @Override
    public void func_231160_c_() {
        super.func_231160_c_();
        // For example, on a 640-wide screen guiX = (640 - 300) / 2 = 170.
        guiX = (field_230708_k_ - WIDTH) / 2;
        guiY = (field_230709_l_ - HEIGHT) / 2;
        // Render and click handling read configs without a null check, so they rely on init having
        // run first.
        configs = Enough.instance.config.listConfigs();
    }

    @Override
    public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float delta) {
        // Dims the whole screen behind the panel with black at alpha 0xBF (191).
        RenderUtil.drawRect(ms, 0, 0, field_230708_k_, field_230709_l_, 0xBF000000);
        RenderUtil.drawRoundedRect(ms, guiX, guiY, WIDTH, HEIGHT, 14, COL_BG_MAIN);
        RenderUtil.drawRoundedOutline(ms, guiX, guiY, WIDTH, HEIGHT, 14, 1, new Color(45, 45, 45).getRGB());
        Enough.instance.fontManager.drawString(ms, "Конфиги", guiX + PADDING, guiY + 10, COL_TEXT_MAIN);

        // The current config is drawn in the accent colour.
        String current = Enough.instance.config.getCurrentConfig();
        // Rows past visibleRows are neither drawn nor clickable; there is no scrolling.
        for (int i = 0; i < visibleRows(); i++) {
            float y = guiY + TOP + i * ROW_STEP;
            boolean cur = configs.get(i).equals(current);
            // Hover changes only the fill, and being current changes only the outline and text
            // colour.
            box(ms, guiX + PADDING, y, LIST_W, ROW_H, isHovered(mouseX, mouseY, guiX + PADDING, y, LIST_W, ROW_H) ? COL_CARD_HOVER : COL_CARD_BG, cur ? COL_ACCENT : COL_CARD_OUTLINE);
            Enough.instance.fontManager.drawString(ms, configs.get(i), guiX + PADDING + 6, y + 3, cur ? COL_ACCENT : COL_TEXT_MAIN);
        }

        float bx = buttonX();
        box(ms, bx, guiY + TOP, BTN_W, BTN_H, COL_SEARCH_BG, new Color(50, 50, 50).getRGB());
        // The cursor shows during the second half of each second: 500 ms on, 500 ms off.
        boolean cursor = System.currentTimeMillis() % 1000 > 500;
        // An empty name shows the placeholder in the secondary colour, without a cursor.
        Enough.instance.fontManager.drawString(ms, name.isEmpty() ? "Имя..." : name + (cursor ? "_" : ""), bx + 6, guiY + TOP + 4, name.isEmpty() ? COL_TEXT_SEC : COL_TEXT_MAIN);

        // Buttons start one BTN_STEP below the name field, because buttonY uses i + 1 and the
        // field takes slot 0.
        for (int i = 0; i < BUTTONS.length; i++) {
            float y = buttonY(i);
            box(ms, bx, y, BTN_W, BTN_H, isHovered(mouseX, mouseY, bx, y, BTN_W, BTN_H) ? COL_CARD_HOVER : COL_CARD_BG, COL_CARD_OUTLINE);
            Enough.instance.fontManager.drawCenteredString(ms, BUTTONS[i], bx + BTN_W / 2, y + 4, COL_TEXT_MAIN);
        }
    }

    /**
     * Shared card style: a rounded fill with radius 4 and a 0.5-wide outline drawn inward from its
     * edge.
     */
    private void box(MatrixStack ms, float x, float y, float w, float h, int bg, int outline) {
        RenderUtil.drawRoundedRect(ms, x, y, w, h, 4, bg);
        RenderUtil.drawRoundedOutline(ms, x, y, w, h, 4, 0.5f, outline);
    }

    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        // Only the left button is handled here; other buttons, and left clicks that hit nothing,
        // fall through to super.
        if (button == 0) {
            // A click on a config puts its name in the field.
            for (int i = 0; i < visibleRows(); i++) {
                if (isHovered(mouseX, mouseY, guiX + PADDING, guiY + TOP + i * ROW_STEP, LIST_W, ROW_H)) {
                    name = configs.get(i);
                    return true;
                }
            }
            // The list is checked first, but the list and button columns don't overlap, so the
            // order only decides which loop runs.
            for (int i = 0; i < BUTTONS.length; i++) {
                if (isHovered(mouseX, mouseY, buttonX(), buttonY(i), BTN_W, BTN_H)) {
                    act(i);
                    return true;
                }
            }
        }
        return super.func_231044_a_(mouseX, mouseY, button);
    }

    private void act(int action) {
        ConfigManager cfg = Enough.instance.config;
        String cur = cfg.getCurrentConfig();
        // Actions 0–4 need a name. Only reset (5) runs with an empty field. The early return also
        // skips refreshing the list.
        if (action < 5 && name.isEmpty()) {
            report(false, "", "Введите имя");
            return;
        }
        switch (action) {
            case 0: report(cfg.saveConfig(name), "Сохранен " + name, "Не удалось сохранить " + name); break;
            case 1: report(cfg.loadConfig(name), "Загружен " + name, "Не удалось загрузить " + name); break;
            case 2: report(cfg.deleteConfig(name), "Удален " + name, "Нельзя удалить " + name); break;
            // Rename and copy take their source from the current config, not from a list click;
            // the typed name is the target.
            case 3: report(cfg.renameConfig(cur, name), cur + " -> " + name, "Нельзя переименовать " + cur); break;
            case 4: report(cfg.copyConfig(cur, name), cur + " -> " + name, "Нельзя скопировать в " + name); break;
            // Reset is always reported as a success, since its result isn't used.
            default: cfg.resetModules(); report(true, "Модули сброшены", "");
        }
        // The list is fetched again so that saved, deleted, renamed or copied names show at once.
        configs = cfg.listConfigs();
    }

    /**
     * Turns a success flag into a notification, picking the message and its type together.
     */
    private void report(boolean ok, String done, String refused) {
        Enough.instance.notificationManager.add("Конфиги", ok ? done : refused,
                ok ? Notification.NotificationType.SUCCESS : Notification.NotificationType.ERROR);
    }

    @Override
    public boolean func_231042_a_(char codePoint, int modifiers) {
        // Accepts only letters, digits, '_' and '-', up to 16 characters; a 17th character is
        // dropped. isLetterOrDigit also accepts non-Latin letters.
        if ((Character.isLetterOrDigit(codePoint) || codePoint == '_' || codePoint == '-') && name.length() < 16) name += codePoint;
        // Every character is reported as handled, including dropped ones, so super never sees
        // typed characters.
        return true;
    }

    @Override
    public boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            // Escape opens the ClickGui instance instead of closing to the game, and super is not
            // called.
            field_230706_i_.func_147108_a(Enough.instance.clickGui);
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_BACKSPACE) {
            // Backspace on an empty name does nothing but is still consumed.
            if (!name.isEmpty()) name = name.substring(0, name.length() - 1);
            return true;
        }
        return super.func_231046_a_(keyCode, scanCode, modifiers);
    }

    private int visibleRows() {
        // The row cap is (200 - 30 - 12) / 18 = 8.77, truncated to 8 rows.
        return Math.min(configs.size(), (int) ((HEIGHT - TOP - PADDING) / ROW_STEP));
    }

    private float buttonX() {
        // The button column starts right of the list: guiX + 24 + 140.
        return guiX + PADDING * 2 + LIST_W;
    }

    private float buttonY(int i) {
        // buttonY(0) is guiY + 30 + 22 = guiY + 52, just under the name field at guiY + 30.
        return guiY + TOP + (i + 1) * BTN_STEP;
    }

    private boolean isHovered(double mx, double my, float x, float y, float w, float h) {
        // Edges count as inside.
        return mx >= x && mx <= x + w && my >= y && my <= y + h;
    }
}
