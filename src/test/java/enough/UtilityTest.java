/*
 * Tests the Utilities modules end to end by sending console commands to the shared host. It checks
 * printed lines, packets, clicks, inventory contents and recorded colours or vertex counts. Every
 * test starts with all Utilities modules disabled, then usually joins, enables one module with the
 * .core toggle chat command, exercises it, and checks that disabling stops the effect. Small
 * helpers wrap module lookups, clicks that hover first, and frames with chat cleared so their
 * vertex counts compare.
 */
package enough;

import enough.module.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.entity.player.RemoteClientPlayerEntity;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.Entity;
import net.minecraft.item.Items;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** Jobs 44-52 and 54: the utility modules, driven through the host's console and events. */
class UtilityTest extends HostTest {
    @BeforeEach
    void allUtilitiesOff() {
        // Modules live in the shared Enough.instance, so without this a module left on by an
        // earlier test would carry over.
        for (Module m : Enough.instance.modulesManager.getModulesByCategory(Category.UTILITIES)) m.setEnabled(false);
    }

    static Minecraft mc() { return Minecraft.func_71410_x(); }

    static <T extends Module> T mod(Class<T> c) { return Enough.instance.modulesManager.getModule(c); }

    static BindSetting bind(String module) {
        return BindTest.bindSetting(Enough.instance.modulesManager.getModuleByName(module));
    }

    /**
     * Moving and drawing a frame before the press lets the GUI register the hover first.
     */
    static List<String> click(int x, int y) { return run("move " + x + " " + y, "frame", "click " + x + " " + y, "release " + x + " " + y); }

    static boolean drawn(int argb) { return Tessellator.colors.contains(argb); }

    /** Vertices of a frame, chat cleared first (its lines add quads). */
    static int frame() {
        mc().field_71456_v.func_146158_b().chatLines.clear();
        return vertices(run("frame"));
    }

    static void stand(double x, double z) {
        mc().field_71439_g.func_70012_b(x, 64, z, 0, 0);
        run("frame");
    }

    @Test
    void ftHelperMarksChatCoordinatesAndDrawsHeldItemAreas() {
        run("join", "chat .core toggle FTHelper");
        int base = frame();
        assertPrinted(run("recv Появился на координатах [100, 64, -20]"), "[FTHelper] §fМетка на Эвент: §e100 64 -20");
        assertTrue(frame() > base + 30, "tracer, gem and label");
        stand(100, -17);
        // Standing at (100, -17) is about three blocks from the mark at (100, -20), inside the
        // 5-block range, so the frame is back to the base count.
        assertEquals(base, frame(), "mark cleared within 5 blocks");
        run("give 0 sugar", "frame");
        // Holding sugar draws a cyan circle; netherite scrap, given next, draws a red trap box.
        assertTrue(drawn(0xFF55FFFF), "circle");
        run("give 0 netherite_scrap", "frame");
        assertTrue(drawn(0xFFFF5555), "trap box");
        run("chat .core toggle FTHelper", "frame");
        assertFalse(drawn(0xFFFF5555));
        // Once disabled, the module neither draws the box nor answers coordinate messages.
        assertFalse(has(run("recv Появился на координатах 1 2 3"), "[FTHelper]"));
    }

    @Test
    void ftHelperNamesByKeywordAndClears() {
        run("join", "chat .core toggle FTHelper");
        int base = frame();
        // Each pair is a keyword in the message and the label the mark must get.
        String[][] cases = {{"Мистический сундук", "Мистик"}, {"ДЕД МОРОЗ", "Дед Мороз"}, {"Сундук с боссом", "Сундук смерти"},
                {"Груз", "Аирдроп"}, {"Босс", "Босс"}, {"Ивент", "Эвент"}};
        for (String[] c : cases) assertPrinted(run("recv " + c[0] + " Появился на координатах (1, 2, 3)"), "Метка на " + c[1] + ":");
        run("recv Появился на координатах 0 64 10");
        stand(0.5, 4.4);
        // The messages take the mark at the block centre (0.5, 10.5): from z 4.4 it is 6.1 away
        // and stays, and from z 5.6 it is 4.9 away and clears.
        assertTrue(frame() > base, "kept at 6.1 blocks");
        stand(0.5, 5.6);
        assertEquals(base, frame(), "cleared at 4.9 blocks");
        // A fresh mark is dropped when the module is switched off and on again.
        run("recv Появился на координатах 0 64 100", "chat .core toggle FTHelper", "chat .core toggle FTHelper");
        assertEquals(base, frame(), "cleared by disabling");
    }

    @Test
    void pvpSafeConfirmsLeavingDuringPvp() {
        run("join", "chat .core toggle PVPSafe", "bossbar PvP режим", "frame", "key 256");
        assertPrinted(click(320, 200), "[SCREEN] ConfirmScreen");
        assertNotNull(mc().field_71441_e);
        // Confirming leaves the world, so the world field becomes null.
        assertPrinted(click(240, 128), "[SCREEN] MultiplayerScreen");
        assertNull(mc().field_71441_e);
        // This second toggle turns PVPSafe off, so the same menu click leaves without a confirm
        // screen.
        run("join", "chat .core toggle PVPSafe", "bossbar PvP режим", "frame", "key 256");
        assertPrinted(click(320, 200), "[SCREEN] MultiplayerScreen");
    }

    @Test
    void pvpSafeAsksLeavingCommandsTwiceWithinThreeSeconds() throws InterruptedException {
        run("join", "chat .core toggle PVPSafe", "bossbar Режим боя", "frame");
        List<String> out = run("chat /hub");
        assertFalse(has(out, "[SEND]"));
        assertPrinted(out, "Введите команду еще раз для подтверждения");
        // A different leaving command within the window counts as the confirmation and is sent.
        assertPrinted(run("chat /leave"), "[SEND] /leave");
        assertFalse(has(run("chat /hub"), "[SEND]"), "asked again after a confirmed one");
        Thread.sleep(3100);
        // After 3.1 s the earlier request has expired, so /hub is held again, and the /spawn right
        // after it confirms.
        assertFalse(has(run("chat /hub"), "[SEND]"), "asked again after 3 s");
        assertPrinted(run("chat /spawn"), "[SEND] /spawn");
        mc().field_71456_v.func_184046_j().clearBossInfos();
        // With boss bars cleared and a frame drawn, the PvP state ends and /hub goes straight out.
        assertPrinted(run("frame", "chat /hub"), "[SEND] /hub");
    }

    @Test
    void clickPearlThrowsTheHotbarPearlOneStepPerDelay() throws InterruptedException {
        // Binds key 80 (GLFW's P); pearls lie in hotbar slots 3 and 5, and the first of them, slot
        // 3, gets selected.
        mod(ClickPearlModule.class).bind.setValue(80);
        run("join", "chat .core toggle ClickPearl", "give 3 ender_pearl 16", "give 5 ender_pearl");
        ClientPlayerEntity p = mc().field_71439_g;
        run("key 80", "tick");
        assertEquals(3, p.field_71071_by.field_70461_c);
        // The throw waits for a delay shorter than the 130 ms sleeps, so this tick sends nothing
        // and the tick after the sleep throws.
        assertFalse(has(run("tick"), "[PACKET]"), "waits for the delay");
        Thread.sleep(130);
        assertPrinted(run("tick"), "[PACKET] CPlayerTryUseItemPacket hand=MAIN_HAND");
        assertTrue(p.field_82175_bq, "swings");
        Thread.sleep(130);
        run("tick");
        // One more delayed step returns the selection to slot 0.
        assertEquals(0, p.field_71071_by.field_70461_c);
        run("chat .core toggle ClickPearl", "key 80", "tick");
        assertEquals(0, p.field_71071_by.field_70461_c);
    }

    @Test
    void itemSwapSwapsOffhandByKeyOrMouseButton() {
        bind("ItemSwap").setValue(74);
        run("join", "chat .core toggle ItemSwap", "give 40 totem_of_undying", "give 2 player_head", "give 5 totem_of_undying");
        List<String> out = run("key 74");
        // With a totem in the offhand and a head in slot 2, the key selects slot 2, swaps it into
        // the offhand and finally reselects slot 0.
        assertPrinted(out, "[PACKET] CHeldItemChangePacket slotId=2");
        assertPrinted(out, "[PACKET] CPlayerDiggingPacket action=SWAP_ITEM_WITH_OFFHAND");
        assertTrue(out.get(out.size() - 1).endsWith("slotId=0"), out.toString());
        // With this negative bind, a press of mouse button 3 below triggers the swap.
        bind("ItemSwap").setValue(-103);
        run("give 40 player_head");
        assertPrinted(run("click 100 100 3", "release 100 100 3"), "CHeldItemChangePacket slotId=5");
        run("chat .core toggle ItemSwap");
        assertFalse(has(run("key 74", "click 100 100 3", "release 100 100 3"), "[PACKET]"));
    }

    @Test
    void itemScrollerQuickMovesEachHoveredSlotOnce() {
        // Hotbar slots 1 to 8 get sugar below, so a quick move from slot 9 can only put the eyes
        // into empty slot 0.
        run("join", "chat .core toggle ItemScroller", "give 9 ender_eye 3", "give 10 sugar 5");
        for (int i = 1; i < 9; i++) run("give " + i + " sugar");
        // E (69) opens the inventory, and the press at (100, 100) is held while the pointer sweeps
        // over slots.
        run("key 69", "tick", "move 100 100", "frame", "click 100 100");
        assertPrinted(run("move 248 189", "frame"), "[CLICK] 0 9 0 QUICK_MOVE");
        assertEquals(Items.field_151061_bv, mc().field_71439_g.field_71071_by.func_70301_a(0).func_77973_b());
        assertPrinted(run("move 266 189", "frame"), "[CLICK] 0 10 0 QUICK_MOVE");
        // Another frame over the same slot sends no second click.
        assertFalse(has(run("frame"), "[CLICK]"), "once per slot");
        run("release 266 189", "chat .core toggle ItemScroller", "move 100 100", "click 100 100");
        assertFalse(has(run("move 266 189", "frame"), "[CLICK]"));
        run("release 266 189");
    }

    @Test
    void lockSlotBlocksDropsAndClicksAndHidesSlotSettings() {
        // Q (81) asks to drop slot 0, yet all 5 items stay.
        run("join", "chat .core toggle LockSlot", "give 0 sugar 5", "key 81", "tick");
        assertEquals(5, mc().field_71439_g.field_71071_by.func_70301_a(0).func_190916_E());
        assertFalse(mod(LockSlotModule.class).getSettings().get(1).isVisible(), "slot settings hidden under lock all");
        run("key 69", "tick");
        // The hotbar click is refused, while main inventory slot 9 can still be picked up.
        assertFalse(has(click(248, 247), "[CLICK]"));
        assertPrinted(click(248, 189), "[CLICK] 0 9 0 PICKUP");
        run("key 256", "chat .core toggle LockSlot");
        assertPrinted(run("key 81", "tick"), "DROP_ITEM");
    }

    @Test
    void lockSlotRules() {
        List<Setting> s = mod(LockSlotModule.class).getSettings();
        run("join", "chat .core toggle LockSlot", "give 40 totem_of_undying", "give 9 totem_of_undying");
        for (int i = 0; i < 6; i++) run("give " + i + " sugar 9");
        run("give 4 diamond_sword", "give 5 totem_of_undying");
        ((BooleanSetting) s.get(0)).setValue(false);
        ((BooleanSetting) s.get(3)).setValue(true);
        // After settings 0 and 3 are flipped, a tick recomputes visibility, and setting 1 then
        // shows.
        run("tick");
        assertTrue(s.get(1).isVisible());
        boolean[] locked = {false, false, true, false, true, true};
        // Keys 49 to 54 select hotbar slots 0 to 5; each slot drops on Q unless it is marked in
        // locked, here slots 2, 4 and 5.
        for (int i = 0; i < 6; i++)
            assertEquals(!locked[i], has(run("key " + (49 + i), "tick", "key 81", "tick"), "DROP_ITEM"), "hotbar " + i);
        run("key 69", "tick");
        assertFalse(has(click(317, 167), "[CLICK]"), "offhand totem");
        assertPrinted(click(248, 189), "[CLICK] 0 9 0 PICKUP");
        // Escape closes the inventory and LockSlot goes off; settings 0 and 3 are then put back to
        // true and false.
        run("key 256", "chat .core toggle LockSlot");
        ((BooleanSetting) s.get(0)).setValue(true);
        ((BooleanSetting) s.get(3)).setValue(false);
    }

    @Test
    void fakePlayerAddsCopyToWorldAndTracker() {
        run("join", "chat .core toggle FakePlayer");
        // The copy is looked up by entity id -666.
        Entity e = mc().field_71441_e.func_73045_a(-666);
        assertTrue(e instanceof RemoteClientPlayerEntity);
        assertEquals("EnoughVisuals", e.func_200200_C_().getString());
        assertTrue(UserTracker.onlineUuids.contains("12345678-1234-1234-1234-1234567890ab"));
        run("chat .core toggle FakePlayer");
        assertNull(mc().field_71441_e.func_73045_a(-666));
        // After this call, toggling leaves FakePlayer disabled.
        mc().func_213254_o();
        run("chat .core toggle FakePlayer");
        assertFalse(Enough.instance.modulesManager.getModuleByName("FakePlayer").isEnabled());
    }

    @Test
    void elytraSwapSwapsChestplateAndElytra() {
        bind("ElytraSwap").setValue(74);
        run("join", "chat .core toggle ElytraSwap", "give 38 diamond_chestplate", "give 4 elytra");
        // The printed click pairs window 0 slot 6 with hotbar index 4, where the elytra lies; a
        // second press swaps back.
        assertPrinted(run("key 74"), "[CLICK] 0 6 4 SWAP");
        assertEquals(Items.field_185160_cR, mc().field_71439_g.field_71071_by.func_70301_a(38).func_77973_b());
        run("key 74");
        assertEquals(Items.byName("diamond_chestplate"), mc().field_71439_g.field_71071_by.func_70301_a(38).func_77973_b());
        run("chat .core toggle ElytraSwap");
        assertFalse(has(run("key 74"), "[CLICK]"));
    }

    @Test
    void autoSprintSprintsWhileMovingForward() {
        run("join", "chat .core toggle AutoSprint");
        ClientPlayerEntity p = mc().field_71439_g;
        // Holds W (87) for two ticks.
        run("key 87 1", "tick 2");
        assertTrue(p.func_70051_ag() && p.func_226281_cx_() > 0.4, "walked forward");
        p.func_70031_b(false);
        // Sprint is cleared first, so the check shows whether holding left shift (340) keeps it
        // from being set again.
        run("key 340 1", "tick");
        assertFalse(p.func_70051_ag(), "not while sneaking");
        run("key 340 0", "key 87 0", "chat .core toggle AutoSprint", "tick");
        assertFalse(p.func_70051_ag());
    }

    @Test
    void clickGuiStaysOnOpensByBindAndPaletteColoursMenuAndScoreboard() {
        ClickGuiModule m = mod(ClickGuiModule.class);
        run("join");
        assertPrinted(run("key 344"), "[SCREEN] ClickGui");
        // The same bind closes the GUI again.
        assertPrinted(run("key 344"), "[SCREEN] null");
        m.setEnabled(false);
        // With ClickGUI disabled, toggling it opens the GUI and leaves the module enabled.
        assertPrinted(run("chat .core toggle ClickGUI"), "[SCREEN] ClickGui");
        assertTrue(m.isEnabled());
        ClickGuiModule.palette.setRgb(0xFF123456);
        mod(ScoreboardHud.class).setEnabled(true);
        run("score Арена Player 0", "key 256", "frame");
        assertTrue(drawn(0xFF123456), "scoreboard accent");
        mc().func_213254_o();
        mc().func_147108_a(null);
        run("frame");
        // Only the low 24 bits are compared, as the menu may draw the palette colour with another
        // alpha.
        assertTrue(Tessellator.colors.stream().anyMatch(c -> (c & 0xFFFFFF) == 0x123456), "main menu");
    }
}
