// Stand-in for net.minecraft.client.Minecraft (Minecraft 1.16.5 host, not available here).
package net.minecraft.client;

import java.io.File;
import java.util.UUID;
import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.IngameGui;
import net.minecraft.client.gui.screen.ChatScreen;
import net.minecraft.client.gui.screen.IngameMenuScreen;
import net.minecraft.client.gui.screen.MainMenuScreen;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.screen.inventory.InventoryScreen;
import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.PlayerController;
import net.minecraft.client.network.play.ClientPlayNetHandler;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.texture.PotionSpriteUploader;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.Entity;
import net.minecraft.resources.IResourceManager;
import net.minecraft.util.Hand;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.RayTraceResult;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static Minecraft instance;
    public MainWindow field_195558_d;
    public final File field_71412_D;
    public final MouseHelper field_71417_B;
    public String field_71426_K = "";
    public ClientPlayerEntity field_71439_g;
    public ClientWorld field_71441_e;
    public PlayerController field_71442_b;
    public final IngameGui field_71456_v;
    public final GameRenderer field_71460_t;
    public Screen field_71462_r;
    public final FontRenderer field_71466_p;
    public final GameSettings field_71474_y;
    public RayTraceResult field_71476_x;
    public Entity renderViewEntity;
    /** False once shutdown was asked for; the main loop ends. */
    public volatile boolean running = true;
    private final IResourceManager resourceManager = IResourceManager.CLASSPATH;
    private final TextureManager textureManager;
    private final SoundHandler soundHandler = new SoundHandler();
    private final EntityRendererManager renderManager;
    private final net.minecraft.client.renderer.ItemRenderer itemRenderer;
    private final PotionSpriteUploader potionSpriteUploader;
    private int frames;
    private long debugUpdateTime = System.currentTimeMillis();

    public Minecraft(GameConfiguration gameConfig) {
        instance = this;
        field_71412_D = gameConfig.gameDir;
        field_71474_y = new GameSettings();
        field_195558_d = new MainWindow(gameConfig.width, gameConfig.height, "Minecraft 1.16.5");
        field_71417_B = new MouseHelper(this);
        textureManager = new TextureManager(resourceManager);
        field_71466_p = new FontRenderer();
        itemRenderer = new net.minecraft.client.renderer.ItemRenderer(textureManager);
        renderManager = new EntityRendererManager(textureManager, itemRenderer, field_71466_p);
        potionSpriteUploader = new PotionSpriteUploader(textureManager);
        field_71460_t = new GameRenderer(this);
        field_71456_v = new IngameGui(this);
        updateTitle();
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    /** updateWindowTitle. */
    public void updateTitle() {
        field_195558_d.func_230148_b_("Minecraft 1.16.5");
    }

    /** displayGuiScreen, with Forge's GuiOpenEvent first (a listener may swap the screen or cancel). */
    public void func_147108_a(Screen guiScreenIn) {
        // Unlike the game, which opens the death screen when a null screen is asked for while the
        // player is dead, a null screen becomes the main menu here only when no world is loaded.
        if (guiScreenIn == null && field_71441_e == null) guiScreenIn = new MainMenuScreen();
        GuiOpenEvent event = new GuiOpenEvent(guiScreenIn);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        guiScreenIn = event.getGui();
        Screen old = field_71462_r;
        if (old != null && guiScreenIn != old) old.func_231164_f_();
        field_71462_r = guiScreenIn;
        if (guiScreenIn != old) Main.print("[SCREEN] " + Main.screenName(guiScreenIn));
        if (guiScreenIn != null) {
            field_71417_B.ungrabMouse();
            guiScreenIn.func_231158_b_(this, field_195558_d.func_198107_o(), field_195558_d.func_198087_p());
        } else {
            field_71417_B.func_198034_i();
        }
        updateTitle();
    }

    /** The player sends a chat line (Screen.sendMessage): Forge's ClientChatEvent first; if not cancelled it goes to the server. */
    public void sendChatMessage(String message) {
        // No message reaches a server in this stub: an uncancelled message is only printed, where
        // the game sends a chat packet through the player's connection.
        if (MinecraftForge.EVENT_BUS.post(new ClientChatEvent(message))) return;
        Main.print("[SEND] " + message);
    }

    /** Enters a world: a flat client world with the player at 0, 64, 0, connected to no server. */
    public void joinWorld() {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:Player".getBytes()), "Player");
        ClientPlayNetHandler connection = new ClientPlayNetHandler(this, profile);
        field_71441_e = new ClientWorld();
        field_71442_b = new PlayerController(this, connection);
        field_71439_g = new ClientPlayerEntity(this, field_71441_e, connection, profile);
        field_71439_g.func_70012_b(0.0D, 64.0D, 0.0D, 0.0F, 0.0F);
        field_71441_e.add(field_71439_g);
        renderViewEntity = field_71439_g;
        Main.print("[JOIN] " + field_71439_g.func_145782_y() + " " + profile.getName() + " " + profile.getId());
        func_147108_a(null);
    }

    /** unloadWorld: leaves the world. */
    public void func_213254_o() {
        field_71441_e = null;
        field_71439_g = null;
        field_71442_b = null;
        renderViewEntity = null;
        field_71476_x = null;
        field_71456_v.func_184046_j().clearBossInfos();
    }

    /** One game tick (20 a second in the game). */
    public void runTick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        // The game's tick also ticks the open screen, the player controller, textures and sounds.
        // This stub ticks only the HUD, the crosshair target, key binds and entities.
        field_71456_v.tick();
        if (field_71441_e != null) field_71460_t.func_78473_a(1.0F);
        if (field_71462_r == null && field_71439_g != null) processKeyBinds();
        if (field_71441_e != null) field_71441_e.tickEntities();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /**
     * Unlike the game, the drop key never drops the whole stack with Control held, and the
     * use-item and pick-block keys are not read.
     */
    private void processKeyBinds() {
        GameSettings gs = field_71474_y;
        while (gs.keyBindTogglePerspective.func_151468_f()) gs.func_243229_a(gs.func_243230_g().func_243194_c());
        for (int i = 0; i < 9; i++) while (gs.keyBindsHotbar[i].func_151468_f()) field_71439_g.field_71071_by.field_70461_c = i;
        while (gs.keyBindInventory.func_151468_f()) func_147108_a(new InventoryScreen(field_71439_g));
        while (gs.field_74316_C.func_151468_f()) field_71439_g.func_225609_n_(false);
        while (gs.keyBindChat.func_151468_f()) func_147108_a(new ChatScreen(""));
        while (gs.keyBindAttack.func_151468_f()) clickMouse();
    }

    /** A left click in the world: hits the entity under the crosshair, and the main hand swings. */
    private void clickMouse() {
        // Only an entity target is handled. Unlike the game, a block under the crosshair is not
        // hit and a miss posts no Forge empty-click event.
        if (field_71476_x instanceof EntityRayTraceResult) field_71442_b.attackEntity(field_71439_g, ((EntityRayTraceResult) field_71476_x).func_216348_a());
        field_71439_g.func_184609_a(Hand.MAIN_HAND);
    }

    /** The pause menu (Escape with no screen). */
    public void displayInGameMenu() {
        if (field_71462_r == null) func_147108_a(new IngameMenuScreen());
    }

    /** One rendered frame: the world, the HUD, the open screen; prints what it drew as `[FRAME] ...`. */
    public void runFrame() {
        // This is fixed at one, where the game takes the partial tick from its timer, so nothing
        // is interpolated between ticks.
        float partialTicks = 1.0F;
        Tessellator.resetCounters();
        field_71466_p.resetCounters();
        field_71417_B.turnPlayer();
        if (field_71441_e != null) {
            field_71460_t.renderWorld(partialTicks, new MatrixStack());
            field_71456_v.render(new MatrixStack(), partialTicks);
        }
        if (field_71462_r != null) {
            MatrixStack ms = new MatrixStack();
            int mouseX = (int) (field_71417_B.func_198024_e() * field_195558_d.func_198107_o() / field_195558_d.func_198105_m());
            int mouseY = (int) (field_71417_B.func_198026_f() * field_195558_d.func_198087_p() / field_195558_d.func_198083_n());
            field_71462_r.func_230430_a_(ms, mouseX, mouseY, partialTicks);
            MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.DrawScreenEvent.Post(field_71462_r));
        }
        field_195558_d.flipFrame();
        frames++;
        if (System.currentTimeMillis() >= debugUpdateTime + 1000L) {
            // The game's debug line also carries its graphics settings and the real frame limit.
            // Here the limit always reads inf.
            field_71426_K = frames + " fps T: inf";
            debugUpdateTime = System.currentTimeMillis();
            frames = 0;
        }
        Main.print("[FRAME] vertices=" + Tessellator.frameVertices + " draws=" + Tessellator.frameDraws + " texts=" + field_71466_p.texts
                + " lastColor=" + String.format("#%08X", Tessellator.lastColor()) + " screen=" + Main.screenName(field_71462_r));
    }

    /** shutdown: asks the main loop to stop. */
    public void func_71400_g() {
        running = false;
    }

    /** Closes the window when the game ends. */
    public void close() {
        field_195558_d.close();
    }

    public TextureManager func_110434_K() { return textureManager; }
    public ClientPlayNetHandler func_147114_u() { return field_71439_g == null ? null : field_71439_g.field_71174_a; }
    public SoundHandler func_147118_V() { return soundHandler; }
    public EntityRendererManager func_175598_ae() { return renderManager; }
    public net.minecraft.client.renderer.ItemRenderer func_175599_af() { return itemRenderer; }
    public Entity func_175606_aa() { return renderViewEntity; }
    public IResourceManager func_195551_G() { return resourceManager; }
    public PotionSpriteUploader func_213248_ap() { return potionSpriteUploader; }
    public MainWindow func_228018_at_() { return field_195558_d; }
}
