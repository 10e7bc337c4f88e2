package enough;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import enough.module.ClickGuiModule;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.util.CooldownTracker;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent.ElementType;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

/** Issue 12: the HUD jobs 13-19, 22 and 23 in the started host, from the events it posts. */
class HudTest extends HostTest {
    static final int RED = 0xFF4646, GREY = 0x8C8C8C;
    /** Overlay elements the last frames posted (a cancelled Pre posts no Post); the batch drawn just before the boss bars (after the crosshair) and after the world. */
    static final Set<ElementType> posted = EnumSet.noneOf(ElementType.class);
    static List<BufferBuilder.Vertex> crossBatch, worldBatch;

    @BeforeAll
    static void listen() {
        MinecraftForge.EVENT_BUS.addListener((RenderGameOverlayEvent.Post e) -> posted.add(e.getType()));
        MinecraftForge.EVENT_BUS.addListener((RenderGameOverlayEvent.Pre e) -> {
            if (e.getType() == ElementType.BOSSHEALTH) crossBatch = Tessellator.lastBatch();
        });
    }

    static ClientPlayerEntity player() { return Minecraft.func_71410_x().field_71439_g; }

    /** Enters a fresh world with only the named modules on; several frames let the fades settle. */
    static void with(String... modules) {
        run("join");
        for (String m : modules) run("chat .core toggle " + m);
        frames();
    }

    static void off(String... modules) {
        for (String m : modules) run("chat .core toggle " + m);
    }

    static List<String> frames() {
        posted.clear();
        return run("frame", "frame", "frame", "frame", "frame", "frame", "frame", "frame", "frame", "frame",
                "frame", "frame", "frame", "frame", "frame", "frame", "frame", "frame", "frame", "frame");
    }

    /** Where the last frame drew a colour (RGB, any alpha) among its distinct colours, least recent first; -1 if not at all. */
    static int drawn(int rgb) {
        int at = -1;
        for (int i = 0; i < Tessellator.colors.size(); i++) if ((Tessellator.colors.get(i) & 0xFFFFFF) == rgb) at = i;
        return at;
    }

    /** 60 frames 20 ms apart: TargetHUD's time-based fades end in them. */
    static boolean settled(int rgb) throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            Thread.sleep(20);
            run("frame");
        }
        return drawn(rgb) >= 0;
    }

    static int chatLines(List<String> out, String part) {
        int n = 0;
        for (String s : out) if (s.startsWith("[CHAT]") && s.contains(part)) n++;
        return n;
    }

    /** Job 13: worn armour drawn with its durability bar (green at full), nothing once off. */
    @Test
    void armorHud() {
        with("ArmorHUD");
        run("give 38 diamond_chestplate");
        frames();
        assertTrue(drawn(0x64DC8C) >= 0);
        off("ArmorHUD");
        frames();
        assertEquals(-1, drawn(0x64DC8C));
    }

    /** ArmorHud's rule: one warning at 20% or less, re-armed only above 30%. */
    @Test
    void armorWarnsAt20AndRearmsAbove30() {
        with("ArmorHUD");
        run("give 38 diamond_chestplate");
        ItemStack chest = player().field_71071_by.field_70460_b.get(2);
        int max = chest.func_77958_k(), warns = 0;
        int[] remaining = {max * 21 / 100, max / 5, max / 10, max * 3 / 10, max / 5, max * 3 / 10 + 1, max / 5};
        int[] expected = {0, 1, 1, 1, 1, 1, 2};
        for (int i = 0; i < remaining.length; i++) {
            chest.func_196085_b(max - remaining[i]);
            warns += chatLines(run("frame"), "почти сломан!");
            assertEquals(expected[i], warns, "remaining " + remaining[i] + " of " + max);
        }
        off("ArmorHUD");
    }

    /** Job 14: a row per active effect; sample rows (one red) only while chat is open and no effect is active. */
    @Test
    void potionsHud() {
        with("Potions");
        assertEquals(-1, drawn(GREY));
        run("key 84", "tick");
        frames();
        assertTrue(drawn(RED) >= 0 && drawn(GREY) >= 0);
        run("key 256");
        player().func_195064_c(new EffectInstance(Effects.field_76424_c, 1200, 1));
        frames();
        assertTrue(drawn(GREY) >= 0);
        assertEquals(-1, drawn(RED));
        assertTrue(TextureManager.frameBound.toString().contains("mob_effects"), TextureManager.frameBound.toString());
        off("Potions");
        frames();
        assertEquals(-1, drawn(GREY));
    }

    /** Potions and Cooldowns: shortest first; time red under 10 s (200 ticks) and 3 s (60 ticks). */
    @Test
    void potionsAndCooldownsOrderAndRed() {
        with("Potions");
        player().func_195064_c(new EffectInstance(Effects.field_76424_c, 200, 0));
        player().func_195064_c(new EffectInstance(Effects.field_76420_g, 199, 0));
        frames();
        assertTrue(drawn(RED) >= 0 && drawn(RED) < drawn(GREY), Tessellator.colors.toString());
        off("Potions");
        with("Cooldowns");
        CooldownTracker cd = player().func_184811_cZ();
        cd.func_185145_a(Items.field_151079_bi, 100);
        cd.func_185145_a(Items.field_151153_ao, 100);
        // The one the map lists first gets the longer time, so only sorting puts the red one first.
        List<net.minecraft.item.Item> order = new ArrayList<>(cd.field_185147_a.keySet());
        cd.func_185145_a(order.get(0), 60);
        cd.func_185145_a(order.get(1), 59);
        frames();
        assertTrue(drawn(RED) >= 0 && drawn(RED) < drawn(GREY), Tessellator.colors.toString());
        off("Cooldowns");
    }

    /** Job 15: after an attack on a living entity, its HP text and blue health bar; gone when it dies; with chat open, the player. */
    @Test
    void targetHud() throws InterruptedException {
        with("TargetHUD");
        String id = run("spawn zombie 2 64 0").get(0).split(" ")[1];
        run("attack " + id);
        assertTrue(settled(0x3C78FF) && drawn(0xC8C8C8) >= 0);
        ((LivingEntity) Minecraft.func_71410_x().field_71441_e.func_73045_a(Integer.parseInt(id))).func_70606_j(0);
        assertFalse(settled(0x3C78FF));
        run("key 84", "tick");
        assertTrue(settled(0x3C78FF));
        run("key 256");
        off("TargetHUD");
    }

    /** TargetHud's rule: the target is shown for 3 s after the attack, then fades out. */
    @Test
    void targetExpiresAfter3s() throws InterruptedException {
        with("TargetHUD");
        run("attack " + run("spawn zombie 2 64 0").get(0).split(" ")[1]);
        long attack = System.currentTimeMillis();
        assertTrue(settled(0x3C78FF));
        Thread.sleep(Math.max(0, attack + 2800 - System.currentTimeMillis()));
        run("frame");
        assertTrue(drawn(0x3C78FF) >= 0);
        Thread.sleep(300);
        assertFalse(settled(0x3C78FF));
        off("TargetHUD");
    }

    /** Job 16: logo, ping coloured by value (green, orange over 150 ms) and fps. */
    @Test
    void watermark() {
        with("Watermark");
        assertTrue(TextureManager.frameBound.toString().contains("enough:texture/logo.png"));
        assertTrue(drawn(0x00FF64) >= 0 && drawn(0x3C78FF) >= 0);
        Minecraft.func_71410_x().func_147114_u().func_175102_a(player().func_110124_au()).responseTime = 200;
        frames();
        assertTrue(drawn(0xFF9632) >= 0);
        assertEquals(-1, drawn(0x00FF64));
        off("Watermark");
        frames();
        assertEquals(-1, drawn(0x3C78FF));
    }

    /** Job 17: the vanilla hotbar and XP bar cancelled; nine slots with counts, the selected highlighted; the XP bar in the palette colour. */
    @Test
    void customHotbar() {
        with("Hotbar");
        run("give 0 ender_pearl 5");
        player().field_71106_cc = 0.5F;
        frames();
        assertFalse(posted.contains(ElementType.HOTBAR) || posted.contains(ElementType.EXPERIENCE));
        assertTrue(drawn(0x0A0A0A) >= 0 && drawn(0xFFFFFF) >= 0);
        assertTrue(Minecraft.func_71410_x().field_71466_p.strings.contains("5"));
        assertTrue(drawn(ClickGuiModule.getPaletteColor() & 0xFFFFFF) >= 0);
        off("Hotbar");
        frames();
        assertTrue(posted.contains(ElementType.HOTBAR) && posted.contains(ElementType.EXPERIENCE));
        assertEquals(-1, drawn(0x0A0A0A));
    }

    /** Job 18: a row per item on cooldown with its time; sample rows while chat is open. */
    @Test
    void cooldowns() {
        with("Cooldowns");
        assertEquals(-1, drawn(GREY));
        player().func_184811_cZ().func_185145_a(Items.field_151079_bi, 300);
        frames();
        assertTrue(drawn(GREY) >= 0);
        player().func_184811_cZ().field_185147_a.clear();
        run("key 84", "tick");
        frames();
        assertTrue(drawn(RED) >= 0 && drawn(GREY) >= 0);
        run("key 256");
        off("Cooldowns");
    }

    /** Job 19: the vanilla crosshair cancelled, the cross drawn in its colour; its gap grows while the player moves. */
    @Test
    void crosshair() {
        with("Crosshair");
        assertFalse(posted.contains(ElementType.CROSSHAIRS));
        assertEquals(0xFF00FF00, crossBatch.get(0).color);
        double still = crossBatch.get(0).x;
        player().func_213293_j(0.3, 0, 0);
        frames();
        assertTrue(crossBatch.get(0).x > still + 1);
        off("Crosshair");
        frames();
        assertTrue(posted.contains(ElementType.CROSSHAIRS));
    }

    /** Job 22: with a pearl held, the path is drawn and ends in a marker on the ground it hits (stone from y 64 down). */
    @Test
    void trajectory() {
        with("Prediction");
        MinecraftForge.EVENT_BUS.addListener((RenderWorldLastEvent e) -> worldBatch = Tessellator.lastBatch());
        run("give 0 ender_pearl", "frame");
        double groundY = 64 - Minecraft.func_71410_x().field_71460_t.func_215316_n().func_216785_c().field_72448_b + 0.01;
        assertEquals(4, worldBatch.size());
        for (BufferBuilder.Vertex v : worldBatch) {
            assertEquals(groundY, v.y, 1e-4);
            assertEquals(0x99000000 | ClickGuiModule.getPaletteColor() & 0xFFFFFF, v.color);
        }
        off("Prediction");
        run("frame");
        assertNotEquals(0x99000000 | ClickGuiModule.getPaletteColor() & 0xFFFFFF, worldBatch.isEmpty() ? 0 : worldBatch.get(0).color);
    }

    /** Job 23: with chat open, a panel dragged by the mouse moves (Pos X/Pos Y), the grid shows while dragging, and the config keeps it. */
    @Test
    void dragging() throws Exception {
        with("Watermark");
        run("key 84", "tick", "move 20 20", "frame", "click 20 20", "frame");
        GL11.glColor4f(0, 0, 0, 0);
        run("move 120 70", "frame", "release 120 70", "frame");
        float[] color = new float[4];
        GL11.glGetFloatv(GL11.GL_CURRENT_COLOR, color);
        assertArrayEquals(new float[]{1, 0, 0, 0.5f}, color);
        run("key 256");
        Enough.instance.config.persist();
        JsonObject mod = new JsonParser().parse(new FileReader(new File(gameDir, "enough/configs/default.evcfg")))
                .getAsJsonObject().getAsJsonObject("modules").getAsJsonObject("Watermark").getAsJsonObject("settings");
        assertEquals(110, mod.get("Pos X").getAsDouble(), 0.5);
        assertEquals(60, mod.get("Pos Y").getAsDouble(), 0.5);
        off("Watermark");
    }
}
