package enough;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.matrix.MatrixStack;
import enough.module.ClickGuiModule;
import enough.module.CooldownOverlay;
import enough.module.DraggableHud;
import enough.module.PotionsHud;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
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

/** Issue 12: the HUD jobs 13-19, 22, 23 in the started host, from the events it posts. */
class HudTest extends HostTest {
    static final int RED = 0xFF4646, GREY = 0x8C8C8C, BLUE = 0x3C78FF, HP = 0xC8C8C8;
    /** Overlay elements posted (a cancelled Pre has no Post); the last batch before the boss bars (the crosshair's) and of the world. */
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

    static void on(String module) {
        run("join");
        off(module);
    }

    static void off(String module) {
        run("chat .core toggle " + module);
        frames();
    }

    static void frames() {
        posted.clear();
        for (int i = 0; i < 20; i++) run("frame");
    }

    /** TargetHUD fades by the clock. */
    static boolean settled(int rgb) throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            Thread.sleep(20);
            run("frame");
        }
        return drawn(rgb) >= 0;
    }

    /** Index of an RGB among the last frame's colours (least recent first), -1 if not drawn. */
    static int drawn(int rgb) {
        int at = -1;
        for (int i = 0; i < Tessellator.colors.size(); i++) if ((Tessellator.colors.get(i) & 0xFFFFFF) == rgb) at = i;
        return at;
    }

    static String zombie() { return run("spawn zombie 2 64 0").get(0).split(" ")[1]; }

    /** Job 13: worn armour with its durability bar; one warning at 20% or less, re-armed only above 30%. */
    @Test
    void armorHud() {
        on("ArmorHUD");
        run("give 38 diamond_chestplate");
        frames();
        assertTrue(drawn(0x64DC8C) >= 0);
        ItemStack chest = player().field_71071_by.field_70460_b.get(2);
        int max = chest.func_77958_k(), warns = 0, damage = 0;
        int[] left = {max * 21 / 100, max / 5, max / 10, max * 3 / 10, max / 5, max * 3 / 10 + 1, max / 5}, expected = {0, 1, 1, 1, 1, 1, 2};
        for (int i = 0; i < left.length; i++) {
            if (has(run("damage 38 " + (max - left[i] - damage), "frame"), "почти сломан!")) warns++;
            damage = max - left[i];
            assertEquals(expected[i], warns, left[i] + " of " + max);
        }
        off("ArmorHUD");
        assertEquals(-1, drawn(0x64DC8C));
    }

    /** Job 14: a row per effect (its sprite, grey time); sample rows, one red, only with chat open and no effect. */
    @Test
    void potionsHud() {
        on("Potions");
        assertEquals(-1, drawn(GREY));
        run("key 84", "tick");
        frames();
        assertTrue(drawn(RED) >= 0 && drawn(GREY) >= 0);
        run("key 256");
        run("effect speed 60 1");
        frames();
        assertTrue(drawn(GREY) >= 0 && drawn(RED) < 0 && TextureManager.frameBound.toString().contains("mob_effects"));
        off("Potions");
        assertEquals(-1, drawn(GREY));
    }

    /** Potions and Cooldowns: shortest first, time red under 200 and 60 ticks. */
    @Test
    void potionsAndCooldownsOrderAndRed() {
        on("Potions");
        run("effect speed 10 0", "effect strength 9 0");
        frames();
        assertTrue(drawn(RED) >= 0 && drawn(RED) < drawn(GREY));
        assertEquals(7, timeInset(PotionsHud.class), 1);
        off("Potions");
        on("Cooldowns");
        run("cooldown ender_pearl 100", "cooldown golden_apple 100");
        // The map's first item gets the longer time: only sorting puts the red row first.
        List<Item> order = new ArrayList<>(player().func_184811_cZ().field_185147_a.keySet());
        run("cooldown " + order.get(0) + " 60", "cooldown " + order.get(1) + " 59");
        frames();
        assertTrue(drawn(RED) >= 0 && drawn(RED) < drawn(GREY));
        assertEquals(7, timeInset(CooldownOverlay.class), 1);
        off("Cooldowns");
    }

    /** How far the time of the panel's last row ends from its right edge (the padding, 7 at GUI scale 2). */
    static double timeInset(Class<? extends DraggableHud> panel) {
        DraggableHud hud = Enough.instance.modulesManager.getModule(panel);
        hud.render(new MatrixStack());
        double right = 0;
        for (BufferBuilder.Vertex v : Tessellator.lastBatch()) right = Math.max(right, v.x);
        return hud.getWidth() - right;
    }

    /** Job 15: after an attack, the target's HP text and blue health bar for 3 s or until it dies; with chat open, the player. */
    @Test
    void targetHud() throws InterruptedException {
        on("TargetHUD");
        run("attack " + zombie());
        long attack = System.currentTimeMillis();
        assertTrue(settled(HP) && drawn(BLUE) >= 0);
        Thread.sleep(Math.max(0, attack + 2800 - System.currentTimeMillis()));
        run("frame");
        assertTrue(drawn(HP) >= 0);
        Thread.sleep(300);
        assertFalse(settled(HP));
        String id = zombie();
        run("attack " + id);
        assertTrue(settled(HP));
        ((LivingEntity) Minecraft.func_71410_x().field_71441_e.func_73045_a(Integer.parseInt(id))).func_70606_j(0);
        assertFalse(settled(HP));
        run("key 84", "tick");
        assertTrue(settled(HP));
        run("key 256");
        off("TargetHUD");
    }

    /** Job 16: logo, ping green up to 150 ms then orange, fps in blue. */
    @Test
    void watermark() {
        on("Watermark");
        assertTrue(TextureManager.frameBound.toString().contains("enough:texture/logo.png"));
        assertTrue(drawn(0x00FF64) >= 0 && drawn(BLUE) >= 0);
        run("ping 200");
        frames();
        assertTrue(drawn(0xFF9632) >= 0 && drawn(0x00FF64) < 0);
        off("Watermark");
        assertEquals(-1, drawn(BLUE));
    }

    /** Job 17: vanilla hotbar and XP bar cancelled; the bar, highlight, item counts and the XP bar in the palette colour. */
    @Test
    void customHotbar() {
        on("Hotbar");
        run("give 0 ender_pearl 5");
        run("xp 3 0.5");
        frames();
        assertFalse(posted.contains(ElementType.HOTBAR) || posted.contains(ElementType.EXPERIENCE));
        assertTrue(drawn(0x0A0A0A) >= 0 && drawn(0xFFFFFF) >= 0 && drawn(ClickGuiModule.getPaletteColor() & 0xFFFFFF) >= 0);
        assertTrue(Minecraft.func_71410_x().field_71466_p.strings.contains("5"));
        off("Hotbar");
        assertTrue(posted.contains(ElementType.HOTBAR) && posted.contains(ElementType.EXPERIENCE) && drawn(0x0A0A0A) < 0);
    }

    /** Job 18: a row per item on cooldown; sample rows with chat open. */
    @Test
    void cooldowns() {
        on("Cooldowns");
        assertEquals(-1, drawn(GREY));
        run("cooldown ender_pearl 300");
        frames();
        assertTrue(drawn(GREY) >= 0);
        run("cooldown ender_pearl 0");
        run("key 84", "tick");
        frames();
        assertTrue(drawn(RED) >= 0 && drawn(GREY) >= 0);
        run("key 256");
        off("Cooldowns");
    }

    /** Job 19: vanilla crosshair cancelled, the cross drawn green; its gap grows while the player moves. */
    @Test
    void crosshair() {
        on("Crosshair");
        assertFalse(posted.contains(ElementType.CROSSHAIRS));
        assertEquals(0xFF00FF00, crossBatch.get(0).color);
        // Standing on the ground (gravity's motion.y only), then moving.
        run("tick 20");
        frames();
        double still = crossBatch.get(0).x;
        player().func_213293_j(0.3, 0, 0);
        frames();
        assertTrue(crossBatch.get(0).x > still + 1);
        off("Crosshair");
        assertTrue(posted.contains(ElementType.CROSSHAIRS));
    }

    /** Job 22: with a pearl held, the path ends in a marker on the ground it hits (stone below y 64). */
    @Test
    void trajectory() {
        on("Prediction");
        MinecraftForge.EVENT_BUS.addListener((RenderWorldLastEvent e) -> worldBatch = Tessellator.lastBatch());
        run("give 0 ender_pearl", "frame");
        double groundY = 64 - Minecraft.func_71410_x().field_71460_t.func_215316_n().func_216785_c().field_72448_b + 0.01;
        int marker = 0x99000000 | ClickGuiModule.getPaletteColor() & 0xFFFFFF;
        assertEquals(4, worldBatch.size());
        for (BufferBuilder.Vertex v : worldBatch) assertTrue(Math.abs(v.y - groundY) < 1e-4 && v.color == marker, v.toString());
        off("Prediction");
        run("frame");
        assertTrue(worldBatch.isEmpty() || worldBatch.get(0).color != marker);
    }

    /** Job 23: with chat open, dragging a panel moves it (Pos X/Y, kept in the config) and draws the grid (its red centre lines set the GL colour last). */
    @Test
    void dragging() throws Exception {
        on("Watermark");
        run("key 84", "tick", "move 20 20", "frame", "click 20 20", "frame");
        GL11.glColor4f(0, 0, 0, 0);
        run("move 120 70", "frame", "release 120 70", "frame", "key 256");
        float[] color = new float[4];
        GL11.glGetFloatv(GL11.GL_CURRENT_COLOR, color);
        assertArrayEquals(new float[]{1, 0, 0, 0.5f}, color);
        Enough.instance.config.persist();
        JsonObject s = new JsonParser().parse(new FileReader(new File(gameDir, "enough/configs/default.evcfg"))).getAsJsonObject()
                .getAsJsonObject("modules").getAsJsonObject("Watermark").getAsJsonObject("settings");
        assertEquals(110, s.get("Pos X").getAsDouble(), 0.5);
        assertEquals(60, s.get("Pos Y").getAsDouble(), 0.5);
        off("Watermark");
    }
}
