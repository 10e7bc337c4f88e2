/*
 * Drives the config screen and the notification queue through the host console, and calls
 * ConfigManager directly. The first test swaps in a notification manager that records each type
 * and message before delegating. It then clicks buttons at fixed GUI coordinates and checks the
 * .evcfg files under enough/configs. The second test times two queued notifications and reads the
 * alpha their colours were last drawn with. The third expects false from each refused
 * ConfigManager call. All three share the host booted once per JVM and the world joined in join().
 */
package enough;

import enough.gui.notification.Notification.NotificationType;
import enough.gui.notification.NotificationManager;
import enough.module.ConfigManager;
import enough.module.Module;
import net.minecraft.client.renderer.Tessellator;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Jobs 10 and 11: ConfigGui (300x200 centred: list from x 182, y 110; name field and buttons from x 334) and notifications. */
class ConfigGuiTest extends HostTest {
    /**
     * Button centres in GUI pixels: one column at x 396, each button 22 pixels below the last,
     * starting at y 141.
     */
    static final String SAVE = "396 141", LOAD = "396 163", DELETE = "396 185", RENAME = "396 207", COPY = "396 229", RESET = "396 251";

    /**
     * Press and release go in the same batch as the following lines, so the returned output also
     * holds what those lines printed, such as the "screen" line after a click.
     */
    static List<String> click(String at, String... then) {
        List<String> lines = new ArrayList<>(Arrays.asList("click " + at, "release " + at));
        lines.addAll(Arrays.asList(then));
        return run(lines.toArray(new String[0]));
    }

    /**
     * Each button's effect is checked through whether these files exist, not through the screen.
     */
    static File cfg(String name) {
        return new File(gameDir, "enough/configs/" + name + ".evcfg");
    }

    /**
     * Runs once per class, so the tests below act in the same joined world and config directory.
     */
    @BeforeAll
    static void join() {
        run("join");
    }

    @Test
    void configScreenActsThroughConfigManagerAndReportsEachOutcome() {
        List<NotificationType> reported = new ArrayList<>();
        List<String> messages = new ArrayList<>();
        // The subclass calls super.add, so the notifications are still queued and drawn while
        // their order is recorded.
        Enough.instance.notificationManager = new NotificationManager() {
            @Override
            public void add(String title, String message, NotificationType type) {
                reported.add(type);
                messages.add(message);
                super.add(title, message, type);
            }
        };
        ConfigManager config = Enough.instance.config;
        Module watermark = Enough.instance.modulesManager.getModuleByName("Watermark");
        run("key 344");
        assertPrinted(click("100 244", "screen"), "[SCREEN] ConfigGui");

        run("type pvp");
        click(SAVE);
        assertTrue(cfg("pvp").isFile());
        // Toggled after saving, so Watermark becomes disabled only if the load really reads the
        // state back from the file.
        watermark.toggle();
        // Field emptied, then the list's second row ("pvp", after "default") fills it.
        run("key 259", "key 259", "key 259");
        click("250 136");
        click(LOAD);
        assertFalse(watermark.isEnabled());
        assertEquals("pvp", config.getCurrentConfig());
        // Three backspaces clear "pvp" before the new name is typed.
        run("key 259", "key 259", "key 259", "type duel");
        click(COPY);
        assertTrue(cfg("duel").isFile());
        // Rename acts on pvp, the config loaded last, not on duel: pvp disappears and arena
        // appears.
        run("key 259", "key 259", "key 259", "key 259", "type arena");
        click(RENAME);
        assertTrue(cfg("arena").isFile() && !cfg("pvp").exists());
        click(DELETE);
        assertFalse(cfg("arena").exists());
        // Deleting "default" is refused: its file stays, and this is the single ERROR in the
        // recorded list.
        run("key 259", "key 259", "key 259", "key 259", "key 259", "type default");
        click(DELETE);
        assertTrue(cfg("default").isFile());
        watermark.toggle();
        click(RESET);
        assertFalse(watermark.isEnabled());
        // One entry per action, in order: save, load, copy, rename, delete, refused delete, reset.
        assertEquals(Arrays.asList(NotificationType.SUCCESS, NotificationType.SUCCESS, NotificationType.SUCCESS, NotificationType.SUCCESS,
                NotificationType.SUCCESS, NotificationType.ERROR, NotificationType.SUCCESS), reported);
        assertTrue(messages.contains("Сохранен pvp") && messages.stream().noneMatch(m -> m.contains("ё")), messages.toString());
        // The assertion only sees the screen printed before the trailing key press.
        assertPrinted(run("key 256", "screen", "key 256"), "[SCREEN] ClickGui");
        assertPrinted(run("key 344", "screen", "key 344"), "[SCREEN] ClickGui");
    }

    /** Highest alpha the last frame drew the colour with, -1 when not drawn. */
    static int alpha(int rgb) {
        // Starts at -1, so a colour that was never drawn is told apart from one drawn fully
        // transparent.
        int a = -1;
        // The unsigned shift keeps the alpha in 0..255, e.g. 0x8055FF55 gives 128 rather than a
        // negative value.
        for (int c : Tessellator.colors) if ((c & 0xFFFFFF) == rgb) a = Math.max(a, c >>> 24);
        return a;
    }

    static void until(long t) throws InterruptedException {
        // Waits until an absolute time; Math.max gives zero when the deadline has passed, because
        // Thread.sleep rejects negative values.
        Thread.sleep(Math.max(0, t - System.currentTimeMillis()));
    }

    @Test
    void notificationsShowOneAtATimeFadingAndExpire() throws InterruptedException {
        // Taken before both adds, so every deadline below is measured from when the first
        // notification was queued.
        long t0 = System.currentTimeMillis();
        Enough.instance.notificationManager.add("Конфиги", "ok", NotificationType.SUCCESS, 1000);
        Enough.instance.notificationManager.add("Конфиги", "no", NotificationType.ERROR, 2000);
        run("frame");
        int first = alpha(0x55FF55);
        // Only the first notification is visible; the second waits in the queue.
        assertTrue(first > 0 && alpha(0xFF5555) < 0);
        run("frame", "frame", "frame", "frame");
        int shown = alpha(0x55FF55);
        assertTrue(shown > first);
        // By 650 ms into its 1000 ms the first has begun fading out.
        until(t0 + 650);
        run("frame", "frame");
        assertTrue(alpha(0x55FF55) < shown);
        until(t0 + 1100);
        run("frame");
        assertTrue(alpha(0xFF5555) > 0 && alpha(0x55FF55) < 0);
        until(t0 + 2100);
        run("frame");
        assertTrue(alpha(0xFF5555) > 0, "the queued one's time starts when it shows");
        // The second appeared near 1100 ms and lasts 2000 ms, so it is gone by 3500 ms.
        until(t0 + 3500);
        run("frame");
        assertTrue(alpha(0xFF5555) < 0);
    }

    @Test
    void configManagerRefusals() throws IOException {
        ConfigManager config = Enough.instance.config;
        // x1 and x2 exist so that rename and copy onto an existing name can be refused.
        config.saveConfig("x1");
        config.saveConfig("x2");
        assertFalse(config.deleteConfig("default"));
        assertFalse(config.renameConfig("default", "x3"));
        assertFalse(config.renameConfig("x1", "x2"));
        assertFalse(config.copyConfig("x1", "x2"));
        assertFalse(config.loadConfig("missing"));
        Files.write(cfg("x4").toPath(), new byte[0]);
        assertFalse(config.loadConfig("x4"));
        // Valid JSON, but Watermark's entry is a number where the loader needs an object.
        Files.write(cfg("x4").toPath(), "{\"modules\": {\"Watermark\": 1}}".getBytes(StandardCharsets.UTF_8));
        assertFalse(config.loadConfig("x4"));
        // The refused calls left the files as they were: default and x1 remain and x3 was never
        // made.
        assertTrue(cfg("default").isFile() && cfg("x1").isFile() && !cfg("x3").exists());
    }
}
