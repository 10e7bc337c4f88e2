/*
 * Drives the mod's visual modules through host commands and checks what they draw in each frame.
 * Two static listeners, registered once in enter, bracket the other render-world-last listeners by
 * priority. The first takes the tessellator's draw and vertex counts. The last stores the
 * difference, plus colours, the last batch, depth-test state and bound textures, in static fields.
 * Helpers change settings as the user would, toggle modules through the chat command, and draw
 * frames. Each test then reads those fields, which always describe only the most recent frame. All
 * tests share them and the one joined world, and most tests switch their module off again at the
 * end.
 */
package enough;

import enough.module.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

/** Jobs 24-27, 29-31, 36, 40: visual modules in the started mod, driven by the host's events; and the lifetimes they rest on. */
class VisualsTest extends HostTest {
    /** What the modules drew in RenderWorldLastEvent of the last frame (between the first and the last listener). */
    static int before, beforeVertices, draws, vertices;
    /**
     * afterModules replaces this with a fresh copy each frame, so a list a test is holding does
     * not change under later frames.
     */
    static List<Integer> colors = new ArrayList<>();
    /**
     * centreY reads this, so at least one frame must have been drawn first; an empty batch makes
     * centreY return 0.
     */
    static List<BufferBuilder.Vertex> last;
    static boolean depthTest;
    /**
     * Copied per frame from TextureManager.frameBound; bound(path) checks it only for the mod's
     * own namespace.
     */
    static Set<ResourceLocation> bound = new HashSet<>();

    @BeforeAll
    static void enter() {
        // Registering the class rather than an instance subscribes its static @SubscribeEvent
        // methods, the two listeners below.
        run("join", "look 0 0");
        MinecraftForge.EVENT_BUS.register(VisualsTest.class);
    }

    /**
     * Levels the view before each test, because centreY's reading of height assumes a level view
     * and an earlier test may have turned the camera.
     */
    @BeforeEach
    void level() { run("look 0 0"); }

    /**
     * Highest priority runs this ahead of lower-priority listeners, so the counts taken here leave
     * out what they then draw.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void beforeModules(RenderWorldLastEvent e) {
        before = Tessellator.frameDraws;
        beforeVertices = Tessellator.frameVertices;
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void afterModules(RenderWorldLastEvent e) {
        // Only what was drawn between the two listeners remains: frameDraws 10 here and 13 at the
        // start of this method gives draws = 3.
        draws = Tessellator.frameDraws - before;
        vertices = Tessellator.frameVertices - beforeVertices;
        colors = new ArrayList<>(Tessellator.colors);
        last = Tessellator.lastBatch();
        depthTest = Tessellator.lastDepthTest();
        bound = new HashSet<>(TextureManager.frameBound);
    }

    static Minecraft mc() { return Minecraft.func_71410_x(); }

    static <T extends Module> T module(Class<T> c) { return Enough.instance.modulesManager.getModule(c); }

    /**
     * Matches the setting by exact name and uses the setter for its type; the first match wins and
     * an unknown name fails the test. Any setting that is not a number, mode or boolean is treated
     * as a ColorSetting and given an int ARGB. Numbers are widened to double, so an int such as 10
     * works for a NumberSetting.
     */
    static void set(Module m, String name, Object v) {
        for (Setting s : m.getSettings()) {
            if (!s.getName().equals(name)) continue;
            if (s instanceof NumberSetting) ((NumberSetting) s).setValue(((Number) v).doubleValue());
            else if (s instanceof ModeSetting) { // as its editor does: cycles through the options
                ModeSetting mode = (ModeSetting) s;
                // At most size + 1 cycles: with three options no more than four are tried. If the
                // value never matches, the loop ends and the assertEquals below fails instead of
                // looping forever.
                for (int i = 0; i <= mode.getOptions().size() && !mode.matches((String) v); i++) mode.cycle();
                assertEquals(v, mode.getValue());
            }
            else if (s instanceof BooleanSetting) ((BooleanSetting) s).setValue((Boolean) v);
            else ((ColorSetting) s).setArgb((Integer) v);
            return;
        }
        throw new AssertionError("no setting " + name);
    }

    /** As the user does: `.core toggle <name>` in the chat. */
    static void toggle(Module m) {
        boolean was = m.isEnabled();
        run("chat .core toggle " + m.getName());
        // Fails here if the chat command did not flip the state, rather than later as a missing
        // draw.
        assertNotEquals(was, m.isEnabled());
    }

    static int spawn(String what) {
        // The id is the second space-separated word of the command's first reply line.
        return Integer.parseInt(run("spawn " + what).get(0).split(" ")[1]);
    }

    /** Draws a frame; the highest alpha of the colours of that RGB drawn in it, -1 if none. */
    static int alpha(int rgb) {
        // Draws a frame first, so colors holds that frame's colours.
        run("frame");
        int a = -1;
        // The mask compares RGB alone and the unsigned shift gives alpha 0–255: 0xFF12AB34 matches
        // 0x12AB34 with alpha 255.
        for (int c : colors) if ((c & 0xFFFFFF) == rgb) a = Math.max(a, c >>> 24);
        return a;
    }

    /**
     * True even for a colour drawn with alpha 0, since only "no match" gives -1.
     */
    static boolean drew(int rgb) { return alpha(rgb) >= 0; }

    static boolean bound(String path) { return bound.contains(new ResourceLocation("enough", path)); }

    /** The height of the middle of the last batch the modules drew, in view space (level view: above the camera). */
    static double centreY() {
        double y = 0;
        // Adds y / size for each vertex, which gives the mean.
        for (BufferBuilder.Vertex v : last) y += v.y / last.size();
        return y;
    }

    /** The player walks forward for some ticks, a frame after each, then stops. */
    static void walk(int ticks) {
        // Key 87 is the forward binding. It is held while each tick moves the player and each
        // frame draws, then released with one more tick so the player stops.
        run("key 87 1");
        for (int i = 0; i < ticks; i++) run("tick", "frame");
        run("key 87 0", "tick");
    }

    @Test
    void targetEspDrawsAroundTheAttackedTargetForThreeSeconds() throws Exception {
        TargetEsp esp = module(TargetEsp.class);
        set(esp, "Цвет", 0xFF12AB34);
        toggle(esp);
        int zombie = spawn("zombie 1 64 3");
        // The module is on but nothing has been attacked yet, so this colour must not appear.
        assertFalse(drew(0x12AB34));
        run("attack " + zombie);
        for (String mode : new String[] {"Jello", "Marker", "Spirits"}) {
            set(esp, "Вид", mode);
            assertTrue(drew(0x12AB34), mode);
        }
        // The bound set is from the last frame drawn, the one in Spirits mode.
        assertTrue(bound("texture/glow_round.png"));
        // 3.1 s of real time passes the three-second window by 100 ms, and the 40 frames give the
        // module passes in which to drop the target.
        Thread.sleep(3100);
        for (int i = 0; i < 40; i++) run("frame");
        assertFalse(drew(0x12AB34));
        toggle(esp);
        // Once the module is off, a fresh attack must not start drawing.
        run("attack " + zombie);
        assertFalse(drew(0x12AB34));
    }

    @Test
    void trailFollowsTheMovingPlayerIn3dAnd2d() {
        TrailModule trail = module(TrailModule.class);
        set(trail, "Цвет", 0xFF23BC45);
        toggle(trail);
        walk(4);
        assertTrue(drew(0x23BC45));
        // Each billboard is a quad, so any number of them gives a count divisible by 4: 3
        // billboards give 12 vertices.
        assertEquals(0, vertices % 4); // billboards
        assertTrue(bound("texture/glow_round.png"));
        set(trail, "Тип", "2D");
        walk(4);
        assertTrue(drew(0x23BC45));
        assertTrue(last.size() >= 6 && Math.abs(last.get(1).y - last.get(0).y - 0.5) < 1e-3, "a ribbon of height Размер");
        set(trail, "Тип", "3D");
        // The type was set back to 3D before this, so the later lifetime test, which does not set
        // it, starts from 3D.
        toggle(trail);
        walk(4);
        assertFalse(drew(0x23BC45));
    }

    @Test
    void throwParticlesFollowEachEnabledKindOfProjectile() {
        ThrowParticles tp = module(ThrowParticles.class);
        set(tp, "Цвет", 0xFF34CD56);
        set(tp, "Эндер жемчуг", false);
        toggle(tp);
        // Pearls are switched off, so a tick with a pearl in flight must draw nothing.
        int pearl = spawn("pearl 0 66 5");
        run("tick");
        assertFalse(drew(0x34CD56));
        set(tp, "Эндер жемчуг", true);
        run("tick");
        assertTrue(drew(0x34CD56));
        assertEquals(3, draws); // "Плотность" 3 textured sprites
        // 3 sprites × 4 vertices = 12.
        assertEquals(12, vertices);
        assertTrue(bound("texture/particles/glow.png"));
        set(tp, "Текстура", "Cubes");
        assertTrue(drew(0x34CD56));
        assertEquals(6, draws); // each particle: a wire cube and a glow sprite
        // The wire cubes add vertices on top of the 3 × 4 of the sprites.
        assertTrue(vertices > 12);
        set(tp, "Текстура", "Glow");
        // The pearl is dropped from the client world by its id, then disabling must stop what is
        // left of its trail at once.
        mc().field_71441_e.func_217413_d(pearl);
        toggle(tp);
        assertFalse(drew(0x34CD56));
        // An arrow stuck in the ground adds none while the pearl's trail dies out.
        toggle(tp);
        int arrow = spawn("arrow 0 64 5");
        run("tick 35");
        assertFalse(drew(0x34CD56));
        // The arrow is removed and the module switched off, so the next test finds it off.
        mc().field_71441_e.func_217413_d(arrow);
        toggle(tp);
    }

    @Test
    void worldParticlesSpawnAroundThePlayerAndMoveByTheirPhysics() {
        WorldParticlesModule wp = module(WorldParticlesModule.class);
        set(wp, "Цвет", 0xFF45DE67);
        set(wp, "Текстура", "Snow 1");
        set(wp, "Физика", "Парящие");
        set(wp, "Радиус спавна", 10);
        set(wp, "Высота спавна", 0);
        set(wp, "Плотность", 5);
        set(wp, "Скорость", 5);
        set(wp, "Колебание", 0);
        toggle(wp);
        run("tick");
        assertTrue(drew(0x45DE67));
        // With a density of 5, one tick spawns five particles, each drawn once.
        assertEquals(5, draws);
        assertTrue(bound("texture/snow/type_1.png"));
        run("tick 59");
        run("frame");
        // 1 + 59 = 60 ticks × 5 = 300, so none of the floating particles has gone yet.
        assertEquals(300, draws); // floating ones stay
        set(wp, "Физика", "Снег");
        run("tick 60");
        run("frame");
        // After 60 ticks of snow the count must be above 0 but below 5 × 52 = 260, so some spawned
        // flakes are gone.
        assertTrue(draws > 0 && draws < 5 * 52, "fallen snow melts away: " + draws);
        set(wp, "Скорость", 0);
        run("tick 330");
        run("frame");
        int hanging = draws;
        run("tick 50");
        run("frame");
        // A count unchanged across 50 more ticks means each tick's spawns are matched by removals.
        assertEquals(hanging, draws, "snow that can't fall melts after 300 ticks");
        toggle(wp);
        run("tick");
        // One tick after switching off is enough for nothing to be drawn.
        assertFalse(drew(0x45DE67));
    }

    @Test
    void jumpParticlesBurstAtEachJumpThenFallAndFade() throws Exception {
        JumpParticles jp = module(JumpParticles.class);
        set(jp, "Цвет", 0xFF56EF78);
        set(jp, "Кол-во", 7);
        toggle(jp);
        assertFalse(drew(0x56EF78));
        run("jump");
        int[] alphas = new int[16];
        double[] y = new double[16];
        for (int i = 0; i < 16; i++) {
            Thread.sleep(60); // the most a frame moves them: 3/60 s
            // alpha() draws the frame that centreY, draws and the fading check below all read.
            alphas[i] = alpha(0x56EF78);
            y[i] = centreY();
            assertEquals(7, draws);
            if (i > 0) assertTrue(alphas[i] < alphas[i - 1], "fading");
        }
        // Frame 16 is compared with frame 5, not with the frame just before it, so the first
        // frames of the burst are free to rise.
        assertTrue(y[15] < y[4], "falling");
        toggle(jp);
        run("jump");
        assertFalse(drew(0x56EF78));
    }

    @Test
    void hitParticlesBurstAtEachHitInTheChosenPattern() throws Exception {
        HitParticles hp = module(HitParticles.class);
        set(hp, "Кол-во", 9);
        set(hp, "Сила взрыва", 5);
        set(hp, "Текстура", "Heart");
        toggle(hp);
        int zombie = spawn("zombie -2 64 3");
        for (String type : new String[] {"Fountain", "Orbit"}) {
            set(hp, "Тип", type);
            run("attack " + zombie);
            Thread.sleep(60);
            run("frame");
            assertEquals(9, draws);
            assertTrue(bound("texture/particles/heart.png"));
            Entity z = mc().field_71441_e.func_73045_a(zombie);
            double dy = centreY() - (z.func_226278_cu_() + z.func_213302_cg() * 0.6 - mc().field_71460_t.func_215316_n().func_216785_c().field_72448_b);
            // Fountain must leave the batch centre more than 0.3 above the reference point on the
            // zombie; Orbit must leave it anywhere below.
            assertTrue(type.equals("Fountain") ? dy > 0.3 : dy < 0, type + " " + dy);
            // 40 frames 60 ms apart (2.4 s) let this burst go before the next type, so that type's
            // draws count only its own 9.
            for (int i = 0; i < 40; i++) { Thread.sleep(60); run("frame"); }
        }
        toggle(hp);
        run("attack " + zombie, "frame");
        // No colour was set for this module, so the check uses the draw count instead.
        assertEquals(0, draws);
    }

    @Test
    void chinaHatSitsOnThePlayerInThirdPerson() {
        ChinaHat hat = module(ChinaHat.class);
        set(hat, "Цвет", 0xA067F089);
        toggle(hat);
        assertFalse(drew(0x67F089)); // first person
        // Key 294 is the perspective toggle binding; in first person the hat must not be drawn.
        run("key 294", "tick");
        assertTrue(drew(0x67F089));
        set(hat, "Палитра", "Rainbow");
        // Rainbow replaces the set colour, so that RGB no longer shows.
        assertFalse(drew(0x67F089));
        set(hat, "Палитра", "Custom");
        toggle(hat);
        assertFalse(drew(0x67F089));
        run("key 294", "tick", "key 294", "tick");
        assertTrue(mc().field_71474_y.func_243230_g().func_243192_a());
    }

    @Test
    void fullBrightHoldsTheGammaWhileOn() {
        FullBrightModule fb = module(FullBrightModule.class);
        // The starting value is kept so the test can check it comes back and restore it at the
        // end.
        double gamma = mc().field_71474_y.field_74333_Y;
        toggle(fb);
        assertEquals(1000.0, mc().field_71474_y.field_74333_Y);
        mc().field_71474_y.field_74333_Y = 0.5;
        run("tick");
        // Overwriting the value while the module is on and then ticking shows the module sets it
        // again each tick, not only when enabled.
        assertEquals(1000.0, mc().field_71474_y.field_74333_Y);
        toggle(fb);
        assertEquals(gamma, mc().field_71474_y.field_74333_Y);
        mc().field_71474_y.field_74333_Y = 0.5;
        run("tick");
        // Once the module is off, its tick no longer rewrites the value.
        assertEquals(0.5, mc().field_71474_y.field_74333_Y);
        mc().field_71474_y.field_74333_Y = gamma;
    }

    @Test
    void customHitBoxIsListedInClickGuiAndSavedInTheConfig() throws Exception {
        CustomHitBoxModule hb = module(CustomHitBoxModule.class);
        run("key 344", "frame");
        // Each click is followed by its release and a frame, as a real press would be.
        for (String line : new String[] {"click 100 139", "click 100 85"}) run(line, line.replace("click", "release"), "frame");
        run("type CustomHitBox");
        for (int i = 0; i < 20; i++) run("frame");
        // After 20 frames this vertex count is the baseline for the card with its settings closed.
        int card = Tessellator.frameVertices;
        run("click 300 80", "release 300 80");
        assertTrue(hb.isEnabled());
        // Button 1 at the same spot opens the settings; more vertices than the baseline show they
        // are drawn.
        run("click 300 80 1", "release 300 80 1");
        for (int i = 0; i < 20; i++) run("frame");
        assertTrue(Tessellator.frameVertices > card, "its settings are shown");
        // Key 256 is GLFW's Escape, which closes the screen before the settings are changed
        // directly.
        run("key 256", "frame");
        set(hb, "2", 3.5);
        set(hb, "3", true);
        run("chat .core config save hitbox");
        String saved = new String(Files.readAllBytes(gameDir.toPath().resolve("enough/configs/hitbox.evcfg")), "UTF-8");
        // (?s) lets .* cross lines, so the check finds CustomHitBox enabled, "2" at 3.5 and "3"
        // true anywhere in the file.
        assertTrue(saved.matches("(?s).*\"CustomHitBox\": \\{\\s*\"enabled\": true.*\"2\": 3\\.5,\\s*\"3\": true.*"), saved);
        set(hb, "2", 2.0);
        set(hb, "3", false);
        toggle(hb);
        // The values were changed and the module switched off first, so only loading can bring
        // back both enabled and 3.5.
        run("chat .core config load hitbox");
        assertTrue(hb.isEnabled());
        assertEquals(3.5, ((NumberSetting) hb.getSettings().get(2)).getValue());
        toggle(hb);
    }

    @Test
    void particlesAndTrailPointsGoOnceTheirLifetimeIsOver() throws Exception {
        TrailModule trail = module(TrailModule.class);
        set(trail, "Цвет", 0xFF678901);
        set(trail, "Время жизни", 0.3);
        toggle(trail);
        walk(4);
        assertTrue(drew(0x678901));
        Thread.sleep(350);
        run("frame");
        // After 350 ms of real time, every point with a 0.3 s lifetime has expired.
        assertEquals(0, draws); // no point left to draw
        toggle(trail);

        ThrowParticles tp = module(ThrowParticles.class);
        set(tp, "Время жизни", 10);
        toggle(tp);
        int snowball = spawn("snowball 0 66 5");
        run("tick");
        mc().field_71441_e.func_217413_d(snowball);
        run("tick 8", "frame");
        assertTrue(draws > 0);
        run("tick 2", "frame");
        // The snowball exists for one tick. With a lifetime of 10, its particles are still drawn 1
        // + 8 = 9 ticks in and gone at 11.
        assertEquals(0, draws);
        toggle(tp);

        JumpParticles jp = module(JumpParticles.class);
        toggle(jp);
        run("jump");
        int frames = 0;
        // Stops at the first frame that draws nothing, or after 100 frames.
        do { Thread.sleep(60); run("frame"); frames++; } while (draws > 0 && frames < 100);
        // At 0.06 per frame, 17 is the first frame count whose total (1.02) reaches 1.
        assertEquals(17, frames); // 0.02 alpha per 1/60 s, 3/60 s at most a frame
        toggle(jp);
    }
}
