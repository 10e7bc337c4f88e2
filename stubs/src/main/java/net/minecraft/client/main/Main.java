// Stand-in for net.minecraft.client.main.Main (Minecraft 1.16.5 host, not available here): boots the host, then reads the player's input from standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import net.minecraft.client.GameConfiguration;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ClientBossInfo;
import net.minecraft.client.gui.screen.MainMenuScreen;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.scoreboard.ScoreObjective;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.util.text.ChatType;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Unlike the game's entry point, which parses its launch options and runs the game loop on its
 * own, this takes only --gameDir and advances the client solely through commands: nothing ticks or
 * draws unless a tick or frame line asks.
 */
public class Main {
    /** Every line printed, in order (tests read it). */
    public static final List<String> output = Collections.synchronizedList(new ArrayList<>());

    public static void main(String[] args) throws IOException {
        String gameDir = "run";
        for (int i = 0; i + 1 < args.length; i++) if (args[i].equals("--gameDir")) gameDir = args[i + 1];
        boot(new File(gameDir));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        Minecraft mc = Minecraft.func_71410_x();
        String line;
        while (mc.running && (line = in.readLine()) != null) {
            try {
                command(line);
            } catch (RuntimeException e) {
                print("[ERROR] " + e);
                e.printStackTrace();
            }
        }
        mc.close();
        System.exit(0);
    }

    public static void print(String s) {
        System.out.println(s);
        output.add(s);
    }

    /** Opens the window, builds the game, loads the mod (construction, FML setup events, its queued work), shows the title screen. */
    public static void boot(File gameDir) {
        gameDir.mkdirs();
        new Minecraft(new GameConfiguration(gameDir, 1280, 720));
        try {
            // The mod is constructed from one fixed class name and gets only the common and client
            // setup events; Forge's loader finds mods by scanning their metadata and posts further
            // lifecycle events.
            Class.forName("enough.Enough").newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not construct the mod", e);
        }
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.post(new FMLCommonSetupEvent());
        FMLClientSetupEvent clientSetup = new FMLClientSetupEvent();
        modBus.post(clientSetup);
        clientSetup.runEnqueued();
        Minecraft.func_71410_x().func_147108_a(new MainMenuScreen());
    }

    /** One line of input; see the README for the commands. */
    public static void command(String line) {
        String[] a = line.trim().split("\\s+");
        String rest = line.trim().indexOf(' ') < 0 ? "" : line.trim().substring(line.trim().indexOf(' ') + 1);
        Minecraft mc = Minecraft.func_71410_x();
        double scale = mc.func_228018_at_().func_198100_s();
        switch (a[0]) {
            case "": break;
            case "key":
                if (a.length > 2) {
                    key(mc, Integer.parseInt(a[1]), Integer.parseInt(a[2]));
                } else {
                    key(mc, Integer.parseInt(a[1]), 1);
                    key(mc, Integer.parseInt(a[1]), 0);
                }
                break;
            case "type":
                for (char c : rest.toCharArray()) if (mc.field_71462_r != null) mc.field_71462_r.func_231042_a_(c, 0);
                break;
            case "move":
                mc.field_71417_B.cursorPosCallback(Double.parseDouble(a[1]) * scale, Double.parseDouble(a[2]) * scale);
                break;
            case "click":
            case "release":
                mc.field_71417_B.cursorPosCallback(Double.parseDouble(a[1]) * scale, Double.parseDouble(a[2]) * scale);
                mc.field_71417_B.mouseButtonCallback(a.length > 3 ? Integer.parseInt(a[3]) : 0, a[0].equals("click") ? 1 : 0);
                break;
            case "scroll":
                mc.field_71417_B.cursorPosCallback(Double.parseDouble(a[1]) * scale, Double.parseDouble(a[2]) * scale);
                mc.field_71417_B.scrollCallback(Double.parseDouble(a[3]));
                break;
            case "chat":
                mc.sendChatMessage(rest);
                break;
            case "recv":
                inWorld(mc).func_147114_u().handleChat(ChatType.CHAT, new StringTextComponent(rest));
                break;
            case "join":
                mc.joinWorld();
                break;
            case "spawn": {
                Entity e = inWorld(mc).field_71441_e.spawn(a[1], Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
                print("[SPAWN] " + e.func_145782_y() + " " + a[1]);
                break;
            }
            case "give": {
                ItemStack stack = new ItemStack(Items.byName(a[2]), a.length > 3 ? Integer.parseInt(a[3]) : 1);
                inWorld(mc).field_71439_g.field_71071_by.func_70299_a(Integer.parseInt(a[1]), stack);
                print("[GIVE] " + a[1] + " " + stack);
                break;
            }
            case "attack":
                inWorld(mc).field_71442_b.attackEntity(mc.field_71439_g, mc.field_71441_e.func_73045_a(Integer.parseInt(a[1])));
                break;
            case "jump":
                inWorld(mc).field_71439_g.func_70664_aZ();
                break;
            case "look":
                inWorld(mc).field_71439_g.field_70177_z = Float.parseFloat(a[1]);
                mc.field_71439_g.field_70125_A = Float.parseFloat(a[2]);
                break;
            case "bossbar":
                mc.field_71456_v.func_184046_j().add(new ClientBossInfo(UUID.randomUUID(), new StringTextComponent(rest), 1.0F));
                print("[BOSSBAR] " + rest);
                break;
            case "cooldown":
                inWorld(mc).field_71439_g.func_184811_cZ().func_185145_a(Items.byName(a[1]), Integer.parseInt(a[2]));
                break;
            case "score": {
                Scoreboard sb = inWorld(mc).field_71441_e.func_96441_U();
                ScoreObjective objective = sb.func_96539_a(1);
                if (objective == null || !objective.func_96679_b().equals(a[1])) sb.func_96530_a(1, objective = sb.func_96535_a(a[1], new StringTextComponent(a[1])));
                sb.func_96529_c(a[2], objective).func_96647_c(Integer.parseInt(a[3]));
                break;
            }
            case "effect":
                inWorld(mc).field_71439_g.func_195064_c(new EffectInstance(Effects.byName(a[1]), Integer.parseInt(a[2]) * 20, Integer.parseInt(a[3])));
                break;
            case "damage": {
                ItemStack stack = inWorld(mc).field_71439_g.field_71071_by.func_70301_a(Integer.parseInt(a[1]));
                stack.func_196085_b(stack.func_77952_i() + Integer.parseInt(a[2]));
                break;
            }
            case "xp":
                inWorld(mc).field_71439_g.field_71068_ca = Integer.parseInt(a[1]);
                mc.field_71439_g.field_71106_cc = Float.parseFloat(a[2]);
                break;
            case "ping":
                inWorld(mc).func_147114_u().func_175102_a(mc.field_71439_g.func_110124_au()).responseTime = Integer.parseInt(a[1]);
                break;
            case "tick":
                for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) mc.runTick();
                break;
            case "frame":
                mc.runFrame();
                break;
            case "screen":
                print("[SCREEN] " + screenName(mc.field_71462_r));
                break;
            case "quit":
                mc.func_71400_g();
                break;
            default:
                print("[ERROR] unknown command: " + a[0]);
        }
    }

    /** How the console names a screen: its class's simple name, or null. */
    public static String screenName(Screen screen) {
        return screen == null ? "null" : screen.getClass().getSimpleName();
    }

    private static Minecraft inWorld(Minecraft mc) {
        if (mc.field_71441_e == null) throw new IllegalStateException("not in a world (use join)");
        return mc;
    }

    /** onKeyEvent: the open screen takes the key first; if it doesn't, the game's key bindings (Escape opens the pause menu); then Forge's KeyInputEvent. */
    private static void key(Minecraft mc, int key, int action) {
        Screen screen = mc.field_71462_r;
        // Only a press reaches the screen here; the game also passes releases to its keyReleased
        // and, when repeat events are on, repeats to keyPressed.
        if (screen != null && action == 1 && screen.func_231046_a_(key, 0, 0)) return;
        if (mc.field_71462_r == null) {
            if (action == 0) {
                KeyBinding.setKeyBindState(key, false);
            } else {
                // Apart from key bindings, only Escape acts here; the game also handles function
                // keys such as F1, F2 and F3 on their own.
                if (key == 256 && mc.field_71441_e != null) mc.displayInGameMenu();
                KeyBinding.setKeyBindState(key, true);
                KeyBinding.onTick(key);
            }
        }
        MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent(key, action));
    }
}
