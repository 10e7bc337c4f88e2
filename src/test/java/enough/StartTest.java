/*
 * Launches the game's main class in a child JVM on the same class path and feeds it console input.
 * It then checks from the child's output and game directory that the mod initialised, the main
 * menu opened and the default config file was written.
 */
package enough;

import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Job 1: the start as a user runs it, in its own JVM: the mod loads and its config is written at exit. */
class StartTest {
    static String start(File gameDir, String input) throws Exception {
        List<String> cmd = new ArrayList<>();
        cmd.add(System.getProperty("java.home") + "/bin/java");
        // Forwards -javaagent options so any agent attached to the test JVM also runs in the
        // child.
        for (String arg : ManagementFactory.getRuntimeMXBean().getInputArguments()) if (arg.startsWith("-javaagent:")) cmd.add(arg);
        cmd.add("-cp");
        cmd.add(System.getProperty("java.class.path"));
        cmd.add("net.minecraft.client.main.Main");
        cmd.add("--gameDir");
        cmd.add(gameDir.getPath());
        // Merging stderr into stdout lets one read loop drain all output, so the child never
        // blocks on a full error pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Closing stdin after writing gives the child end of input after the quit line.
        try (OutputStream in = p.getOutputStream()) {
            in.write(input.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream s = p.getInputStream()) {
            byte[] buf = new byte[8192];
            for (int n; (n = s.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        // A non-zero exit code fails the test before the output is returned.
        assertEquals(0, p.waitFor());
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    @Test
    void startLoadsTheModAndWritesTheDefaultConfig() throws Exception {
        File dir = Files.createTempDirectory("enough-start").toFile();
        String out = start(dir, "quit\n");
        assertTrue(out.contains("Enough initialized successfully!"), out);
        assertTrue(out.contains("[SCREEN] MainMenu"), out);
        assertTrue(new File(dir, "enough/configs/default.evcfg").isFile());
    }
}
