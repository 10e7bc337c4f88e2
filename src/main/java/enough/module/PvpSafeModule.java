/*
 * Guards against leaving a server while a boss bar looks like a PVP mode indicator. After each
 * draw of the boss-health overlay, the overlay handler scans boss bar titles for PVP keywords and
 * sets inPvp; the mouse and chat handlers only act while that flag is true. A click on a
 * pause-menu button whose label suggests disconnecting or quitting is cancelled and replaced by a
 * confirmation screen. A hub or leave command is blocked once and passes only if repeated within
 * three seconds. Handlers receive events only while the module is enabled and registered on the
 * Forge bus.
 */
package enough.module;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.ClientBossInfo;
import net.minecraft.client.gui.overlay.BossOverlayGui;
import net.minecraft.client.gui.screen.ConfirmScreen;
import net.minecraft.client.gui.screen.IngameMenuScreen;
import net.minecraft.client.gui.screen.MainMenuScreen;
import net.minecraft.client.gui.screen.MultiplayerScreen;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;

@RuntimeTag
@Marker 
public class PvpSafeModule extends Module {

    /**
     * Written by the boss bar scan and cleared on disable or on a confirmed exit.
     */
    private boolean inPvp = false;
    /**
     * Time of the last blocked leave command; 0 means none is pending, so the next such command is
     * blocked.
     */
    private long lastCommandMillis = 0;

    public PvpSafeModule() {
        super("PVPSafe", Category.UTILITIES, "Защищает от случайного выхода");
    }

    @Override
    public void onEnable() {
        // Disabling unregisters the handlers and clears the flag, so a later enable waits for the
        // next scan.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @Override
    public void onDisable() {
        MinecraftForge.EVENT_BUS.unregister(this);
        inPvp = false;
    }


    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Post event) {
        if (event.getType() != RenderGameOverlayEvent.ElementType.BOSSHEALTH) return;
        
        // Any failure in the reflective lookup leaves this false, so errors count as not in PVP.
        boolean found = false;
        try {
            // PVP mode is detected from the titles of the active boss bars
            Map bossMap = (Map) ObfuscationReflectionHelper.getPrivateValue(BossOverlayGui.class, mc.field_71456_v.func_184046_j(), "field_184060_g");
            if (bossMap != null) {
                for (ClientBossInfo info : (Collection<ClientBossInfo>) bossMap.values()) {
                    String s = info.func_186744_e().getString().toLowerCase();
                    // Substring test on the lowercased title, so a bar such as "PvP 0:30" or
                    // "Режим боя" matches.
                    if (s.contains("pvp") || s.contains("пвп") || s.contains("бой") || s.contains("режим")) {
                        found = true; break;
                    }
                }
            }
        } catch (Exception e) {}

        // Overwritten on every pass, so the flag drops as soon as no matching bar is drawn.
        inPvp = found;
    }

    @SubscribeEvent
    public void onMouseClick(GuiScreenEvent.MouseClickedEvent.Pre event) {
        if (!inPvp) return;
        

        if (event.getGui() instanceof IngameMenuScreen) {
            try {
                // buttons of the pause menu
                List<Widget> widgets = ObfuscationReflectionHelper.getPrivateValue(Screen.class, event.getGui(), "field_230710_m_");
                if (widgets != null) {
                    for (Widget widget : widgets) {
                        // Only the button under the cursor is checked, by its label text.
                        if (widget.func_231047_b_(event.getMouseX(), event.getMouseY())) { 
                            String s = widget.func_230458_i_().getString().toLowerCase(); 
                            
                            // The label words include one for "menu", so a button leading to a
                            // menu is guarded too; cancelling stops the button from handling the
                            // click.
                            if (s.contains("disconnect") || s.contains("quit") || s.contains("отключиться") || s.contains("выйти") || s.contains("меню")) {
                                event.setCanceled(true);
                                mc.func_147108_a(new ConfirmScreen((confirmed) -> {
                                    if (confirmed) {
                                        // The flag is cleared before leaving, and the calls below
                                        // finish by opening the multiplayer list over a new main
                                        // menu.
                                        inPvp = false;
                                        if (mc.field_71441_e != null) mc.field_71441_e.func_72882_A();
                                        mc.func_213254_o();
                                        mc.func_147108_a(new MultiplayerScreen(new MainMenuScreen()));
                                    } else {
                                        // On cancel no screen is set, returning to the game.
                                        mc.func_147108_a(null);
                                        mc.field_71417_B.func_198034_i(); 
                                    }
                                }, new StringTextComponent("§fАктивен §cPVP §fрежим!"), new StringTextComponent("§7Вы точно хотите выйти?")));
                                // Stops after the first matching button, so one click opens one
                                // confirmation screen.
                                return;
                            }
                        }
                    }
                }
            } catch (Exception e) { e.printStackTrace(); }
        }
 
    }

    @SubscribeEvent
    public void onChat(ClientChatEvent event) {
        if (!inPvp) return;
        String message = event.getMessage();
        // Prefix test, so any longer command starting with "/an" also matches.
        if (message.startsWith("/hub") || message.startsWith("/leave") || message.startsWith("/exit") || message.startsWith("/an")) {
            long currentTimeMillis = System.currentTimeMillis();
            // the first command is blocked; repeating it within 3 seconds lets it through
            if (currentTimeMillis - lastCommandMillis > 3000) {
                event.setCanceled(true);
                lastCommandMillis = currentTimeMillis;
                if (mc.field_71456_v.func_146158_b() != null) mc.field_71456_v.func_146158_b().func_146227_a(new StringTextComponent("§b[Enough] §fВведите команду еще раз для подтверждения."));
            } else {
                // Resetting to 0 makes the next leave command need confirming again.
                lastCommandMillis = 0;
            }
        }
    }
}
