/*
 * Checks each module's mixin by comparing what the host draws or computes with the module off and
 * then on. join() runs before every test and allOff() after it, so each test starts with all
 * modules but ClickGuiModule disabled and first-person view. Static settings a test changes are
 * restored by that test itself. Rendering is observed through the Tessellator's last-frame
 * colours, the font's drawn strings and colours, a copy of the projection matrix taken after a
 * frame, or vertices collected by drawn().
 */
package enough;

import com.mojang.blaze3d.matrix.MatrixStack;
import enough.module.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.ChatLine;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.PointOfView;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Matrix4f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.function.Consumer;

import static org.junit.jupiter.api.Assertions.*;

/** Jobs 2, 20, 33-35, 37-39, 41-43: each module's mixin, reached by the host's frame, tick, input and chat. */
class MixinJobsTest extends HostTest {
    /**
     * Reassigned in join() before each test.
     */
    static Minecraft mc;

    @BeforeEach
    void join() {
        mc = Minecraft.func_71410_x();
        run("join");
    }

    @AfterEach
    void allOff() {
        // ClickGuiModule is left alone; every other module is switched off so that one test's
        // module cannot change another test's frames.
        for (Module m : Enough.instance.modulesManager.getModules()) if (!(m instanceof ClickGuiModule)) m.setEnabled(false);
        // Resets the point of view, because the free-look test may leave it changed.
        mc.field_71474_y.func_243229_a(PointOfView.FIRST_PERSON);
    }

    /**
     * Returns the module after setting it, so a test can enable it and adjust its settings in one
     * step.
     */
    static <T extends Module> T module(Class<T> c, boolean on) {
        T m = Enough.instance.modulesManager.getModule(c);
        m.setEnabled(on);
        return m;
    }

    static BooleanSetting bool(Module m, String name) {
        // Finds the setting by its display name; the cast fails if that setting is not a
        // BooleanSetting.
        for (Setting s : m.getSettings()) if (s.getName().equals(name)) return (BooleanSetting) s;
        throw new AssertionError(name);
    }

    /** The vertices a renderer call puts into one collecting buffer. */
    static List<BufferBuilder.Vertex> drawn(Consumer<IRenderTypeBuffer> draw) {
        BufferBuilder b = new BufferBuilder();
        // Every render type maps to this one builder, so all of a call's vertices end up in one
        // list in draw order.
        b.func_181668_a(7, null);
        draw.accept(type -> b);
        return b.func_178977_d();
    }

    static Matrix4f projection() {
        // Runs a frame so the projection reflects the current state, then copies it so later
        // frames cannot change the compared matrix.
        run("frame");
        return new Matrix4f(mc.field_71460_t.projectionMatrix);
    }

    @Test
    void job2_windowTitleAndIconAtStart() {
        // Reads the whole output since boot, because the title and icon are printed at start and
        // not by any command here.
        assertTrue(Main.output.contains("[TITLE] Enough Visuals | Release 1.0 build 30226"));
        assertTrue(has(Main.output, "[ICON] "));
        assertEquals("Enough Visuals | Release 1.0 build 30226", mc.func_228018_at_().getTitle());
    }

    @Test
    void job20_scoreboardHudReplacesSidebar() {
        // The vanilla sidebar draws the score as "§c7" over a 0x4C000000 background.
        run("score board Steve 7", "frame");
        assertTrue(mc.field_71466_p.strings.contains("\u00a7c7") && Tessellator.colors.contains(0x4C000000));
        ScoreboardHud hud = module(ScoreboardHud.class, true);
        run("frame");
        assertTrue(mc.field_71466_p.strings.contains("Steve") && mc.field_71466_p.strings.contains("board"));
        // With the module on, the score appears in neither form.
        assertFalse(mc.field_71466_p.strings.contains("\u00a7c7") || mc.field_71466_p.strings.contains("7"));
        assertTrue(Tessellator.colors.contains(hud.backgroundColor.getRgb()) && !Tessellator.colors.contains(0x4C000000));
        hud.hideNumbers.setValue(false);
        run("frame");
        // With numbers shown, the score "7" is drawn in 0xFFFF5555.
        assertEquals(0xFFFF5555, (int) mc.field_71466_p.colors.get(mc.field_71466_p.strings.indexOf("7")));
        hud.hideNumbers.setValue(true);
    }

    @Test
    void job33_swingAnimationAndViewModelMoveTheHeldItem() {
        ClientPlayerEntity p = mc.field_71439_g;
        run("click 320 180", "release 320 180", "tick");
        assertTrue(p.field_82175_bq, "a left click swings the main hand");
        ItemStack sword = new ItemStack(Items.byName("diamond_sword"));
        // The renderer is called directly with fixed arguments, so only module state can change
        // the vertices between calls.
        Consumer<IRenderTypeBuffer> hand = buf -> mc.field_71460_t.firstPersonRenderer.renderArmWithItem(p, 1, 0, Hand.MAIN_HAND, 0, sword, 0, new MatrixStack(), buf, 0xF000F0);
        List<BufferBuilder.Vertex> vanilla = drawn(hand);
        ViewModelModule vm = module(ViewModelModule.class, true);
        vm.mainX.setValue(0.5);
        List<BufferBuilder.Vertex> moved = drawn(hand);
        // The first four vertices move by exactly mainX (0.5) in x, and their y is unchanged.
        for (int i = 0; i < 4; i++) {
            assertEquals(vanilla.get(i).x + 0.5, moved.get(i).x, 1e-4);
            assertEquals(vanilla.get(i).y, moved.get(i).y, 1e-4);
        }
        vm.setEnabled(false);
        module(SwingAnimation.class, true);
        assertNotEquals(vanilla.toString(), drawn(hand).toString());
        module(SwingAnimation.class, false);
        // Switching the module off restores the exact vanilla vertices.
        assertEquals(vanilla.toString(), drawn(hand).toString());
        vm.mainX.setValue(0);
    }

    @Test
    void job34_hitColorTintsHurtEntity() {
        // The second word of the spawn reply is the entity id.
        String id = run("spawn zombie 0 64 3").get(0).split(" ")[1];
        run("attack " + id, "frame");
        assertTrue(Tessellator.colors.contains(0xFFFFB2B2), "vanilla red hurt overlay");
        module(HitColorModule.class, true);
        run("frame");
        // The default overlay colour 0x96FF0000 replaces vanilla's 0xFFFFB2B2 hurt tint.
        assertTrue(Tessellator.colors.contains(0x96FF0000) && !Tessellator.colors.contains(0xFFFFB2B2), Tessellator.colors.toString());
        HitColorModule.modeSetting.setValue("Solid");
        HitColorModule.colorSetting.setArgb(0xFF00FF00);
        run("frame");
        assertTrue(Tessellator.colors.contains(0xFF00FF00) && !Tessellator.colors.contains(0x96FF0000));
        // The settings are static, so the defaults are restored for later tests.
        HitColorModule.modeSetting.setValue("Overlay");
        HitColorModule.colorSetting.setArgb(0x96FF0000);
    }

    @Test
    void job35_customWorldTimeWeatherSkyAndFog() {
        GameRenderer gr = mc.field_71460_t;
        run("frame");
        // Fog colour with the module off, kept so the restore can be compared after switching it
        // off.
        float fogRed = gr.fogRed;
        assertEquals(1000L, mc.field_71441_e.getDayTime());
        module(CustomWorldModule.class, true);
        CustomWorldModule.timeEnabledSetting.setValue(true);
        CustomWorldModule.timeModeSetting.setValue("Night");
        CustomWorldModule.weatherEnabledSetting.setValue(true);
        CustomWorldModule.weatherModeSetting.setValue("Thunder");
        CustomWorldModule.fogEnabledSetting.setValue(true);
        CustomWorldModule.fogColorSetting.setArgb(0xFF00FF00);
        run("frame");
        // Night sets the day time from 1000 to 13000, and Thunder sets the thunder level to 1.
        assertEquals(13000L, mc.field_71441_e.getDayTime());
        assertEquals(1.0F, mc.field_71441_e.getThunderLevel(1.0F));
        assertEquals(0.0, gr.skyColor.field_72450_a);
        assertEquals(1.0, gr.skyColor.field_72448_b);
        // Sky and fog both take the green fog colour setting: red 0, green 1, blue 0.
        assertTrue(gr.fogRed == 0 && gr.fogGreen == 1 && gr.fogBlue == 0);
        module(CustomWorldModule.class, false);
        run("frame");
        assertEquals(1000L, mc.field_71441_e.getDayTime());
        assertEquals(0.0F, mc.field_71441_e.getRainLevel(1.0F));
        assertEquals(fogRed, gr.fogRed);
        CustomWorldModule.timeEnabledSetting.setValue(false);
        CustomWorldModule.weatherEnabledSetting.setValue(false);
        CustomWorldModule.fogEnabledSetting.setValue(false);
    }

    @Test
    void job37_noHurtCamRemovesHurtShakeAndBobbing() {
        Matrix4f still = projection();
        ClientPlayerEntity p = mc.field_71439_g;
        // A non-zero value here changes the projection, so the baseline no longer matches until
        // NoHurtCam is on.
        p.field_70737_aN = 10;
        assertNotEquals(still, projection());
        NoHurtCam m = module(NoHurtCam.class, true);
        assertEquals(still, projection());
        p.field_70737_aN = 0;
        p.field_70140_Q = 0.3F;
        // Walking values set to non-zero; with the "Ходьба" setting on, the projection still
        // matches the baseline.
        p.field_71107_bF = p.field_71109_bG = 0.1F;
        assertEquals(still, projection());
        bool(m, "Ходьба").setValue(false);
        assertNotEquals(still, projection());
        bool(m, "Ходьба").setValue(true);
    }

    @Test
    void job38_aspectRatioStretchesProjection() {
        Matrix4f m = projection();
        // The y-axis scale over the x-axis scale equals the window's 1280/720, about 1.7778; with
        // the module on and set to 3.0 it becomes 3.
        assertEquals(1280F / 720F, m.transform(0, 1, 0).func_195900_b() / m.transform(1, 0, 0).func_195899_a(), 1e-4);
        module(AspectRatioModule.class, true);
        AspectRatioModule.ratioSetting.setValue(3.0);
        m = projection();
        assertEquals(3.0F, m.transform(0, 1, 0).func_195900_b() / m.transform(1, 0, 0).func_195899_a(), 1e-4);
        AspectRatioModule.ratioSetting.setValue(1.5);
        module(AspectRatioModule.class, false);
        // Walking forward for 7 ticks with key 87 held gives a non-zero view bob to measure.
        run("look 0 0", "key 87 1", "tick 7");
        float bob = bob(projection());
        assertNotEquals(0F, bob, 1e-3);
        module(AspectRatioModule.class, true);
        assertEquals(bob, bob(projection()), 1e-5, "the game's bob once");
        module(NoHurtCam.class, true);
        // NoHurtCam removes the bob even while AspectRatioModule builds the projection.
        assertEquals(0F, bob(projection()), 1e-5);
        // Releases the key so later tests do not keep walking.
        run("key 87 0");
    }

    /** The view bob's vertical shift in a projection, m13 / m11. */
    static float bob(Matrix4f m) {
        // Transforming the origin yields the translation term m13; subtracting it from the
        // transform of (0,1,0) leaves m11. For example, m11 = 2 and m13 = 0.1 give 0.05.
        float m13 = m.transform(0, 0, 0).func_195900_b();
        return m13 / (m.transform(0, 1, 0).func_195900_b() - m13);
    }

    @Test
    void job39_itemPhysicLaysDroppedItemsFlat() {
        Entity item = mc.field_71441_e.func_73045_a(Integer.parseInt(run("spawn item 0 64 3").get(0).split(" ")[1]));
        Consumer<IRenderTypeBuffer> draw = buf -> mc.func_175598_ae().renderEntity(item, 0, 0, 0, 0, 1, new MatrixStack(), buf, 0xF000F0);
        List<BufferBuilder.Vertex> upright = drawn(draw);
        // Upright, the first and third vertices differ by more than 0.5 in y.
        assertTrue(Math.abs(upright.get(0).y - upright.get(2).y) > 0.5);
        module(ItemPhysic.class, true);
        List<BufferBuilder.Vertex> flat = drawn(draw);
        assertFalse(flat.isEmpty());
        // With ItemPhysic on, every vertex lies at y 0.02, just above the ground.
        for (BufferBuilder.Vertex v : flat) assertEquals(0.02, v.y, 1e-4);
    }

    @Test
    void job41_betterChatLinksSpamAndHistory() {
        List<?> lines = mc.field_71456_v.func_146158_b().chatLines;
        // Cleared so the line counts below start from zero.
        lines.clear();
        assertPrinted(run("recv see http://a.com"), "[CHAT] see http://a.com");
        for (int i = 0; i < 150; i++) run("recv line " + i);
        // Of 150 received lines, the vanilla chat keeps only 100.
        assertEquals(100, lines.size());
        module(BetterChatModule.class, true);
        List<String> out = run("recv see http://a.com", "recv hi", "recv hi");
        assertPrinted(out, "[ Сообщение удалено ]");
        assertPrinted(out, "hi (2x)");
        assertFalse(has(out, "http"));
        for (int i = 0; i < 150; i++) run("recv more " + i);
        // 252 is 100 + 150 + 2: the link line and a single "hi (2x)" line, so the second "hi"
        // added no line.
        assertEquals(252, lines.size());
        module(BetterChatModule.class, false);
        // Switching the module off and on again clears its repeat tracking before the empty lines
        // arrive.
        module(BetterChatModule.class, true);
        run("chat .help");
        out = run("recv ", "recv ");
        assertPrinted(out, "(2x)");
        assertFalse(has(out, "(3x)"), "an empty first line is no repeat");
        assertTrue(lines.stream().anyMatch(l -> ((ChatLine) l).lineString.getString().contains(".help")), "the game's own lines stay");
    }

    @Test
    void job42_globalsLogoOnNameTagsOfOnlineUsers() {
        // The second word of the spawn reply is the entity id.
        String[] spawned = run("spawn player 0 64 3").get(0).split(" ");
        Entity other = mc.field_71441_e.func_73045_a(Integer.parseInt(spawned[1]));
        String name = other.func_200200_C_().getString();
        ResourceLocation logo = new ResourceLocation("enough", "texture/logo.png");
        run("frame");
        assertTrue(mc.field_71466_p.strings.contains(name));
        module(GlobalsModule.class, true);
        run("frame");
        // With the module on but the player not listed as online, the name is drawn without the
        // logo.
        assertTrue(mc.field_71466_p.strings.contains(name) && !TextureManager.frameBound.contains(logo));
        UserTracker.onlineUuids.add(other.func_110124_au().toString());
        run("frame");
        // Three leading spaces leave room for the logo drawn before the name.
        assertTrue(mc.field_71466_p.strings.contains("   " + name) && TextureManager.frameBound.contains(logo));
        UserTracker.onlineUuids.remove(other.func_110124_au().toString());
        module(FakePlayerModule.class, true);
        run("frame");
        assertTrue(mc.field_71466_p.strings.contains("   EnoughVisuals"), "fake player");
    }

    @Test
    void job43_freeLookTurnsOnlyTheCamera() {
        ClientPlayerEntity p = mc.field_71439_g;
        // A 10-pixel mouse move to the right turns the player away from yaw 0.
        run("key 294", "tick", "move 320 180", "move 330 180", "frame");
        float yaw = p.field_70177_z;
        assertNotEquals(0F, yaw);
        assertEquals(yaw, mc.field_71460_t.func_215316_n().func_216778_f());
        module(FreeLookModule.class, true);
        run("move 350 180", "frame");
        // With FreeLook on, the mouse turns only FreeLookModule.yaw, and the camera follows that
        // yaw instead of the player's.
        assertEquals(yaw, p.field_70177_z);
        assertNotEquals(yaw, FreeLookModule.yaw);
        assertEquals(FreeLookModule.yaw, mc.field_71460_t.func_215316_n().func_216778_f());
        float pitch = FreeLookModule.pitch;
        // Moving the mouse 10 pixels down must raise FreeLookModule.pitch.
        run("move 350 190", "frame");
        assertTrue(FreeLookModule.pitch > pitch, "mouse down looks down, as the player's own look does");
    }
}
