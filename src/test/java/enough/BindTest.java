/*
 * Drives the game with scripted input lines through HostTest's run and assertPrinted, and through
 * StartTest.start for a full restart. It checks that binds set from ClickGui cards, the core
 * command and BindManager reach the module, survive config save/load and a restart, and fire on
 * their key. find and bindIcon turn positions in the 640x360 ClickGui into click lines, so they
 * depend on that layout.
 */
package enough;

import enough.module.BindManager;
import enough.module.BindSetting;
import enough.module.FullBrightModule;
import enough.module.Module;
import org.junit.jupiter.api.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Job 7 (key binds) and the bind rules: module binds from ClickGui cards, BindManager, the swap modules' BindSettings. */
class BindTest extends HostTest {
    /**
     * GLFW key codes for J and K.
     */
    static final int J = 74, K = 75;

    /** In the open ClickGui (640x360: menu at 45,10, first card at 185,52): category tab, then the search box narrowed to one name. */
    static String find(int tab, String name) {
        // The category tab sits at y = 139 + 27 * tab (tab 2 gives 193). The click at 100,85 then
        // focuses the search box.
        StringBuilder s = new StringBuilder("click 100 " + (139 + 27 * tab) + "\nclick 100 85\n");
        // Twelve Backspaces (GLFW 259) clear up to twelve leftover characters; 257 is Enter.
        for (int i = 0; i < 12; i++) s.append("key 259\n");
        return s + "type " + name + "\nkey 257\nframe\n";
    }

    /** Click on the bind icon of the first card. */
    static String bindIcon(String name) {
        // The bind icon's x is the card's left (185) + 10 + the name's width + 12, on the card row
        // at y 63.
        return "click " + (185 + 10 + Enough.instance.fontManager.getStringWidth(name) + 12) + " 63\n";
    }

    static List<String> run(String script) {
        return run(script.split("\n"));
    }

    static BindSetting bindSetting(Module m) {
        // Takes the module's first BindSetting and throws if it has none.
        return (BindSetting) m.getSettings().stream().filter(s -> s instanceof BindSetting).findFirst().get();
    }

    @Test
    void boundFromItsCardItTogglesOnItsKeyAndAfterARestart() throws Exception {
        File dir = Files.createTempDirectory("enough-bind").toFile();
        // Key 344 (right Shift) opens and closes the GUI. J is pressed once to bind and once more
        // to fire, then the config is saved and loaded.
        String first = StartTest.start(dir, "join\nkey 344\n" + find(0, "FullBright") + bindIcon("FullBright")
                + "key " + J + "\nkey 344\nkey " + J + "\nchat .core toggle FullBright\nchat .core config save keys\nchat .core config load keys\nquit\n");
        assertTrue(first.contains("[SCREEN] ClickGui") && first.contains("FullBright выключен"), first);
        // The second start reuses the same directory, so the bind from the first run must be in
        // effect for J and the toggle to leave the module off.
        String second = StartTest.start(dir, "join\nkey " + J + "\nchat .core toggle FullBright\nquit\n");
        assertTrue(second.contains("FullBright выключен"), second);
    }

    @Test
    void escapeInTheCardClearsAndAKeyFromAConfigFires() {
        Module fb = Enough.instance.modulesManager.getModule(FullBrightModule.class);
        // Key 256 (Escape) while the bind icon is listening clears the bind; the screen check
        // shows it didn't close ClickGui.
        run("join\nchat .core bind FullBright j\nchat .core config save binds\nkey 344\n" + find(0, "FullBright") + bindIcon("FullBright") + "key 256");
        assertPrinted(run("screen"), "ClickGui");
        assertEquals(0, Enough.instance.bindManager.getBind(fb));
        assertEquals(0, fb.getKeyBind());
        boolean on = fb.isEnabled();
        // With the bind cleared, J after closing the GUI leaves the module as it was.
        run("key 344\nkey " + J);
        assertEquals(on, fb.isEnabled());
        // Loading the config saved while J was bound restores J, so it toggles again.
        run("chat .core config load binds\nkey " + J);
        assertEquals(!on, fb.isEnabled());
    }

    @Test
    void bindManagerClearsOnZeroEscapeDeleteAndReadsItsFileBack() {
        Module fb = Enough.instance.modulesManager.getModule(FullBrightModule.class);
        BindManager binds = Enough.instance.bindManager;
        // 0, Escape (256) and Delete (261) each clear the bind to 0.
        for (int clear : new int[]{0, 256, 261}) {
            binds.setBind(fb, J);
            binds.setBind(fb, clear);
            assertEquals(0, binds.getBind(fb));
            assertEquals(0, fb.getKeyBind());
        }
        binds.setBind(fb, K);
        // Only the module's own field is zeroed. A fresh BindManager must read K back from its
        // file and, per the next assertion, set it on the module again.
        fb.setKeyBind(0);
        assertEquals(K, new BindManager().getBind(fb));
        assertEquals(K, fb.getKeyBind());
    }

    @Test
    void swapModulesBindsAreSetInClickGuiSavedAndFire() {
        String[] names = {"ElytraSwap", "ItemSwap", "ClickPearl"};
        run("join\ngive 0 ender_pearl\ngive 1 elytra\ngive 2 totem_of_undying\nkey 344");
        for (String name : names) {
            Module m = Enough.instance.modulesManager.getModuleByName(name);
            m.setEnabled(true);
            // A right click (button 1) on the first card opens its settings. A few frames let it
            // settle, then the click at 340,100 starts bind capture and K is the key.
            run(find(2, name) + "click 200 60 1\nframe\nframe\nframe\nframe\nframe\nclick 340 100\nkey " + K);
            assertEquals(K, bindSetting(m).getValue(), name);
        }
        run("key 344\nchat .core config save swap");
        // -1 means no key, so only the load can bring K back.
        for (String name : names) bindSetting(Enough.instance.modulesManager.getModuleByName(name)).setValue(-1);
        List<String> out = run("chat .core config load swap\nkey " + K + "\ntick");
        // These lines are the swap modules' packets and the slot click that K should trigger.
        assertPrinted(out, "[CLICK] 0 6 1 SWAP");
        assertPrinted(out, "CHeldItemChangePacket");
        assertPrinted(out, "CPlayerTryUseItemPacket");
    }
}
