/*
 * Turns the module key, right shift by default, into an open/close switch for the click GUI and
 * keeps the module enabled at all times. Its settings are static, so any code can read the shared
 * palette through getPaletteColor without holding an instance.
 */
package enough.module;

import enough.Enough;
import enough.gui.ClickGui;

import java.awt.Color;

import org.lwjgl.glfw.GLFW;

@RuntimeTag
public class ClickGuiModule extends Module {
    public static final ColorSetting palette = new ColorSetting("Палитра", new Color(191, 201, 237).getRGB());
    public static final BooleanSetting particles = new BooleanSetting("Партиклы", true);
    public static final BooleanSetting glow = new BooleanSetting("Свечение", true);

    public ClickGuiModule() {
        super("ClickGUI", Category.HUD, "Меню Enough Visuals");
        setKeyBind(GLFW.GLFW_KEY_RIGHT_SHIFT);
        addSettings(palette, particles, glow);
        
        // The module is always enabled
        this.enable();
    }

    public static int getPaletteColor() {
        return palette.getRgb();
    }

    @Override
    public void onEnable() {}

    @Override
    public void onDisable() {
        // Re-enabling on disable undoes any attempt to switch the module off.
        if (!isEnabled()) {
            this.enable();
        }
    }

    @Override
    public void toggle() {
        // The GUI opens only when no screen is shown and closes only when the shown screen is a
        // ClickGui; with any other screen open, the key does nothing.
        if (mc.field_71462_r == null) {
            mc.func_147108_a(Enough.instance.clickGui);
        } else if (mc.field_71462_r instanceof ClickGui) {
            mc.func_147108_a(null);
        }
    }
}
