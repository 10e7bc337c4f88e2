/*
 * Checks three wirings of the started mod through the shared host: the module registry against the
 * compiled module classes, a client tick reaching enabled modules' updates, and a HitSound attack
 * reaching Java Sound. The nested provider stands in for the audio device, so playback leaves
 * entries in a shared list instead of sound. The hit-sound test installs the provider through a
 * system property and then reads the first three entries of that list.
 */
package enough;

import enough.module.CustomWorldModule;
import enough.module.HitSoundModule;
import enough.module.Module;
import enough.module.ModeSetting;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.Clip;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;
import java.io.File;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import static org.junit.jupiter.api.Assertions.*;

/** Issue 4: the registry, the client tick driving onUpdate, HitSound's attack reaching SoundPlayer. */
class RegistryTest extends HostTest {
    /** A Java Sound device (META-INF/services) recording what its clips open, start and close; a clip plays out at once. */
    public static class Sound extends MixerProvider {
        /**
         * Vector's synchronized methods let the test thread poll the size while entries are added.
         * The list is static and never cleared, so the hit-sound test reads entries 0 to 2 as its
         * own open, start and close.
         */
        static final List<String> played = new Vector<>();
        /**
         * An anonymous subclass, because Mixer.Info's constructor is protected.
         */
        static final Mixer.Info INFO = new Mixer.Info("test", "enough", "records clips", "1") {};

        public Mixer.Info[] getMixerInfo() { return new Mixer.Info[]{INFO}; }

        /**
         * Ignores the requested info and builds a new proxy mixer on every call.
         */
        public Mixer getMixer(Mixer.Info info) { return proxy(Mixer.class); }

        static <T> T proxy(Class<T> type) {
            // A one-slot array lets the handler lambda replace the listener it captured; each
            // proxy keeps only the last listener added.
            LineListener[] listener = {null};
            return type.cast(Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
                switch (m.getName()) {
                    case "getMixerInfo": return INFO;
                    case "isLineSupported": return true;
                    case "getLine": return proxy(Clip.class);
                    // Any control request gets a master gain from -80 to 6 dB, whatever type was
                    // asked for.
                    case "getControl": return new FloatControl(FloatControl.Type.MASTER_GAIN, -80, 6, 1, 1, 0, "dB") {};
                    case "open": played.add("open " + ((AudioInputStream) a[0]).getFormat()); return null;
                    case "addLineListener": listener[0] = (LineListener) a[0]; return null;
                    case "start":
                        played.add("start");
                        // Firing STOP inside start makes a clip finish at once, so code that
                        // closes a clip on STOP does so before start returns.
                        if (listener[0] != null) listener[0].update(new LineEvent((Line) p, LineEvent.Type.STOP, 0));
                        return null;
                    case "close": played.add("close"); return null;
                }
                // Every other method returns a default for its return type: false, -1, 0 or 0f,
                // and null for everything else, including void methods.
                Class<?> r = m.getReturnType();
                return r == boolean.class ? false : r == int.class ? -1 : r == long.class ? 0L : r == float.class ? 0f : null;
            }));
        }
    }

    /** The registry holds each module class of the tree once and nothing else; chat lines pass BetterChat's mixin. */
    @Test
    void registryHoldsEveryModuleClass() throws Exception {
        Set<String> tree = new TreeSet<>(), registered = new TreeSet<>();
        // Lists the class files in the enough/module directory under Module's code source, so this
        // works only when those classes sit in a directory rather than a jar.
        for (File f : new File(Module.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toPath().resolve("enough/module").toFile().listFiles()) {
            // Loading with initialize false skips static initializers; nested class files such as
            // Outer$Inner load too and are filtered below.
            Class<?> c = Class.forName("enough.module." + f.getName().replace(".class", ""), false, Module.class.getClassLoader());
            if (Module.class.isAssignableFrom(c) && !Modifier.isAbstract(c.getModifiers())) tree.add(c.getSimpleName());
        }
        // Set.add returns false for a name already present, so a module class registered twice
        // fails here.
        for (Module m : Enough.instance.modulesManager.getModules()) assertTrue(registered.add(m.getClass().getSimpleName()));
        // Pins the count of concrete module classes, so adding or removing a module means changing
        // 42.
        assertEquals(42, tree.size());
        // Equal sorted sets mean no class is missing from the registry and nothing outside the
        // tree is in it.
        assertEquals(tree, registered);
        assertPrinted(run("join", "recv hello there"), "[CHAT] hello there");
    }

    /** Job 12: a client tick runs onUpdate of enabled modules (FullBright's gamma, CustomWorld's preset visibility). */
    @Test
    void tickRunsOnUpdate() {
        run("join", "chat .core toggle FullBright", "chat .core toggle CustomWorld");
        // Starting the option at 0.5 means the 1000 read after the tick can only come from
        // FullBright's update.
        Minecraft.func_71410_x().field_71474_y.field_74333_Y = 0.5;
        CustomWorldModule.timeEnabledSetting.setValue(true);
        run("tick");
        assertEquals(1000.0, Minecraft.func_71410_x().field_71474_y.field_74333_Y, 0);
        assertTrue(CustomWorldModule.timeModeSetting.isVisible());
        CustomWorldModule.timeEnabledSetting.setValue(false);
        run("tick");
        assertFalse(CustomWorldModule.timeModeSetting.isVisible());
        // Toggles both back off, because module state persists into later tests on the same host.
        run("chat .core toggle FullBright", "chat .core toggle CustomWorld");
    }

    /** Job 53: with HitSound on, a hit plays the chosen sound's WAV through SoundPlayer. */
    @Test
    void hitSoundPlaysOnAttack() throws Exception {
        System.setProperty("javax.sound.sampled.Clip", Sound.class.getName());
        HitSoundModule hit = Enough.instance.modulesManager.getModule(HitSoundModule.class);
        ((ModeSetting) hit.getSettings().get(0)).setValue("bonk");
        run("join");
        String id = run("spawn zombie 1 64 0").get(0).split(" ")[1];
        run("chat .core toggle HitSound", "attack " + id);
        // Polls every 100 ms, for about 5 s at most, until open, start and close are all recorded.
        for (int i = 0; i < 50 && Sound.played.size() < 3; i++) Thread.sleep(100);
        assertEquals(Arrays.asList("start", "close"), Sound.played.subList(1, 3), "released once played");
        // The tests' own bonk.wav (11025 Hz) stands before the 8000 Hz placeholders on the class path: only its name opens at that rate.
        assertTrue(Sound.played.get(0).startsWith("open PCM_SIGNED 11025.0 Hz"), Sound.played.toString());
        // With HitSound off, the second attack must leave the list at three entries after half a
        // second.
        run("chat .core toggle HitSound", "attack " + id);
        Thread.sleep(500);
        assertEquals(3, Sound.played.size());
    }
}
