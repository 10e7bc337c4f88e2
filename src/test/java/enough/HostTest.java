package enough;

import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeAll;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertTrue;

/** Boots the host stand-in once per test JVM (Surefire forks one per class), as its start does, and drives its console. */
public abstract class HostTest {
    protected static File gameDir;

    @BeforeAll
    static void bootHost() throws IOException {
        boot();
    }

    protected static void boot() throws IOException {
        if (gameDir != null) return;
        gameDir = Files.createTempDirectory("enough").toFile();
        Main.boot(gameDir);
    }

    /** Runs console lines and returns what they printed. */
    protected static List<String> run(String... lines) {
        int from = Main.output.size();
        for (String line : lines) Main.command(line);
        synchronized (Main.output) {
            return new ArrayList<>(Main.output.subList(from, Main.output.size()));
        }
    }

    protected static boolean has(List<String> out, String part) {
        for (String s : out) if (s.contains(part)) return true;
        return false;
    }

    protected static void assertPrinted(List<String> out, String part) {
        assertTrue(has(out, part), "expected \"" + part + "\" in " + out);
    }

    /** Number of vertices the last frame line reported. */
    protected static int vertices(List<String> out) {
        for (int i = out.size() - 1; i >= 0; i--) {
            String s = out.get(i);
            if (s.startsWith("[FRAME] vertices=")) return Integer.parseInt(s.substring(17, s.indexOf(' ', 17)));
        }
        throw new AssertionError("no frame in " + out);
    }
}
