/*
 * Exercises the update check and presence tracking against a local EnoughServer that serves a
 * temporary version file. The tests run in a fixed order because all three share one host and one
 * server. The extension starts the server before the host boots, and serve rewrites the file the
 * server reads. await polls a condition, while framesUntil and click drive the GUI by drawing
 * frames. The first test dismisses a non-critical update and finds the listed module locked, the
 * second walks the main menu buttons, and the third switches the file to critical.
 */
package enough;

import enough.module.CustomHitBoxModule;
import enough.module.Module;
import enough.module.UpdateChecker;
import enough.module.UserTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.MainMenuScreen;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.util.ResourceLocation;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.extension.BeforeAllCallback;
import org.junit.jupiter.api.extension.RegisterExtension;
import standin.server.EnoughServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Jobs 3 and 4: update check and presence against the server stand-in, the update window, the main menu. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class UpdateTest extends HostTest {
    static EnoughServer server;
    static Path versionFile;

    /** Runs before HostTest's @BeforeAll boots the host, so the mod starts with the server set. */
    @RegisterExtension
    static final BeforeAllCallback startServer = context -> {
        versionFile = Files.createTempFile("version", ".json");
        serve(false);
        // Port 0 lets the server take a free port, which is read back for the property below.
        server = EnoughServer.start(0, versionFile);
        System.setProperty("enough.server", "http://127.0.0.1:" + server.port());
    };

    static void serve(boolean critical) throws IOException {
        // CustomHitBox, the module listed here, is the one the first test later finds locked.
        Files.write(versionFile, ("{\"version\":\"1.0.30300\",\"critical\":" + critical + ",\"modules\":[\"CustomHitBox\"]}").getBytes(StandardCharsets.UTF_8));
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls every 50 ms and fails after 20 s.
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(50))
            assertTrue(System.currentTimeMillis() < end, "timed out");
    }

    static String screen() {
        Object s = Minecraft.func_71410_x().field_71462_r;
        return s == null ? "null" : s.getClass().getSimpleName();
    }

    /** Draws frames until the named screen is open, then a few more so its animations settle. */
    static void framesUntil(String name) {
        // Fails if the screen has not appeared within 100 frames.
        for (int i = 0; i < 100 && !screen().equals(name); i++) run("frame");
        assertEquals(name, screen());
        for (int i = 0; i < 20; i++) run("frame");
    }

    static void click(int x, int y) {
        run("click " + x + " " + y, "release " + x + " " + y, "frame");
    }

    @Test
    @Order(1)
    void updateWindowOpensOnceAndLockedModuleAndPresenceFollowTheServer() throws Exception {
        await(() -> UpdateChecker.updateAvailable);
        assertEquals("MainMenu", screen());
        framesUntil("Window");
        assertEquals("1.0.30300", UpdateChecker.cloudVersion);
        click(380, 217); // "Позже"
        framesUntil("MainMenu");
        assertEquals("MainMenu", screen());

        // 344 is GLFW's right shift, the bind that opens ClickGui here.
        run("join", "key 344", "frame");
        assertEquals("ClickGui", screen());
        Module hitBox = Enough.instance.modulesManager.getModule(CustomHitBoxModule.class);
        boolean was = hitBox.isEnabled();
        click(100, 139); // Visuals tab
        click(100, 85); // search box
        run("type CustomHitBox", "frame");
        // The lock texture bound in that frame marks the card of the server-listed module.
        assertTrue(TextureManager.frameBound.contains(new ResourceLocation("enough", "texture/locked.png")));
        click(300, 80); // its card
        // Clicking the locked card leaves its enabled state unchanged.
        assertEquals(was, hitBox.isEnabled());

        UUID id = Minecraft.func_71410_x().field_71439_g.func_110124_au();
        await(() -> server.seen.containsKey(id.toString()) && UserTracker.isOnline(id));
    }

    @Test
    @Order(2)
    void menuButtonsReachTheirScreens() {
        String[] screens = {"WorldSelectionScreen", "MultiplayerScreen", "OptionsScreen"};
        for (int i = 0; i < 4; i++) {
            Minecraft.func_71410_x().func_147108_a(new MainMenuScreen());
            framesUntil("MainMenu");
            // Buttons sit 42 px apart from y 156: 156, 198 and 240 open the checked screens, and
            // the fourth, at 282, stops the game.
            click(320, 156 + 42 * i);
            if (i < 3) assertEquals(screens[i], screen());
        }
        assertFalse(Minecraft.func_71410_x().running);
    }

    @Test
    @Order(3)
    void criticalUpdateCantBeDismissedAndOpensTheLink() throws Exception {
        serve(true);
        UpdateChecker.checkForUpdates();
        await(() -> UpdateChecker.critical);
        UpdateChecker.updateWindowShown = false; // as at a new start
        Minecraft.func_71410_x().func_147108_a(new MainMenuScreen());
        framesUntil("Window");
        // Escape (256) and a click where the dismiss button stood both leave the critical window
        // open.
        run("key 256");
        click(380, 217); // where "Позже" was
        framesUntil("Window");
        assertPrinted(run("click 320 217", "release 320 217"), "[LINK] https://downloads.example/client");
    }
}
