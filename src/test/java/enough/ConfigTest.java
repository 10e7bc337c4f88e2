package enough;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.jupiter.api.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Job 8: the config is saved at exit and loaded at the next start (numbers clamped, unknown modes ignored, colours by ARGB). */
class ConfigTest {
    static JsonObject modules(Path file) throws Exception {
        return new JsonParser().parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("modules");
    }

    @Test
    void savedAtExitAndLoadedAtStart() throws Exception {
        File dir = Files.createTempDirectory("enough-config").toFile();
        Path file = dir.toPath().resolve("enough/configs/default.evcfg");
        // Watermark's card (ClickGui, Худ tab) toggled on, then quit: the shutdown hook saves it.
        StartTest.start(dir, "join\nkey 344\nclick 420 212\nrelease 420 212\nquit\n");
        JsonObject m = modules(file);
        assertTrue(m.getAsJsonObject("Watermark").get("enabled").getAsBoolean());

        JsonObject hotbar = m.getAsJsonObject("Hotbar").getAsJsonObject("settings");
        hotbar.addProperty("Pos X", 99999);
        hotbar.addProperty("Позиция", "Nowhere");
        m.getAsJsonObject("ClickGUI").getAsJsonObject("settings").getAsJsonObject("Палитра").addProperty("value", 0x80112233);
        JsonObject root = new JsonObject();
        root.add("modules", m);
        Files.write(file, root.toString().getBytes(StandardCharsets.UTF_8));

        // The next start loads it and its exit writes back what was loaded.
        StartTest.start(dir, "quit\n");
        m = modules(file);
        assertTrue(m.getAsJsonObject("Watermark").get("enabled").getAsBoolean());
        hotbar = m.getAsJsonObject("Hotbar").getAsJsonObject("settings");
        assertEquals(2000.0, hotbar.get("Pos X").getAsDouble());
        assertEquals("Custom", hotbar.get("Позиция").getAsString());
        assertEquals(0x80112233, m.getAsJsonObject("ClickGUI").getAsJsonObject("settings").getAsJsonObject("Палитра").get("value").getAsInt());
    }
}
