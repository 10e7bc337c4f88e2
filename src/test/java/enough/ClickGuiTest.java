package enough;

import enough.module.ClickGuiModule;
import enough.module.ColorSetting;
import enough.module.Module;
import enough.module.ModeSetting;
import enough.module.NumberSetting;
import org.junit.jupiter.api.Test;

import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Job 9: ClickGui driven by the mouse and keys (panel 550x340 centred in 640x360 GUI px: content from x 185, y 52). */
class ClickGuiTest extends HostTest {
    static String[] frames(int n) {
        String[] a = new String[n];
        Arrays.fill(a, "frame");
        return a;
    }

    @Test
    void cardsToggleAndEditorsChangeTheirSettings() {
        assertPrinted(run("join", "key 344", "screen"), "[SCREEN] ClickGui");
        run(frames(30));
        // Худ tab, sorted: Watermark is the 8th card (right column, 4th row); a left click toggles it.
        Module watermark = Enough.instance.modulesManager.getModuleByName("Watermark");
        run("click 420 212", "release 420 212");
        assertTrue(watermark.isEnabled());

        // Hotbar (right column, 2nd row): a right click expands it; drag its "Pos X" slider (x 398..573).
        Module hotbar = Enough.instance.modulesManager.getModuleByName("Hotbar");
        run("click 420 110 1", "release 420 110 1");
        run(frames(30));
        NumberSetting posX = (NumberSetting) hotbar.getSettings().get(0);
        run("click 400 150", "frame", "move 480 150", "frame", "release 480 150", "frame", "move 560 150", "frame");
        assertEquals(Math.round(82 / 175.0 * 2000 * 100) / 100.0, posX.getValue());
        // "Позиция": right click cycles, left click opens the dropdown, a click on its third row picks it.
        ModeSetting mode = (ModeSetting) hotbar.getSettings().get(2);
        run("click 530 205 1", "release 530 205 1");
        assertEquals("Top", mode.getValue());
        run("click 530 205", "release 530 205");
        run(frames(20));
        run("click 530 250", "release 530 250");
        assertEquals("Bottom", mode.getValue());
        run("click 420 110 1", "release 420 110 1");

        // ClickGUI card: colour swatch opens the picker; a drag on its saturation/brightness square sets the colour.
        run("click 420 80 1", "release 420 80 1");
        run(frames(30));
        run("click 530 100", "release 530 100");
        run(frames(40));
        ColorSetting palette = ClickGuiModule.palette;
        run("click 450 130", "frame", "move 455 140", "frame", "release 455 140");
        assertEquals(57 / 65f, palette.getSaturation(), 1e-4);
        assertEquals(1 - 20 / 65f, palette.getBrightness(), 1e-4);
        // "Партиклы" row under the picker: unticked, the menu stops drawing its 1000 particles (24 vertices each).
        int before = vertices(run("frame"));
        run("click 420 210", "release 420 210");
        assertFalse(ClickGuiModule.particles.getValue());
        assertTrue(before - vertices(run("frame")) >= 24000);

        assertPrinted(run("key 256", "screen"), "[SCREEN] null");
    }
}
