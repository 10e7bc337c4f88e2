/*
 * Acts as the mod entry object. The constructor stores the static instance, adds the two lifecycle
 * listeners on the mod bus, and registers this object on the Forge bus for its tick and
 * screen-open handlers. Client setup later builds the managers in a fixed order, binds module
 * keys, loads the default config, registers the key, overlay and chat listeners, and adds a
 * shutdown hook that persists the config. Other classes reach the managers through the static
 * instance, and each manager field stays null until that setup work has run.
 */
package enough;

import enough.module.Marker;
import enough.module.Module;
import enough.module.ChatListener;
import enough.module.KeyBindListener;
import enough.module.OverlayRenderer;
import enough.module.CustomFontRenderer;
import enough.module.ModuleRegistry;
import enough.module.BindManager;
import enough.module.ConfigManager;
import enough.module.CommandManager;
import enough.module.UserTracker;

import enough.gui.ClickGui;
import enough.gui.MainMenu;
import enough.gui.notification.NotificationManager;

import net.minecraft.client.gui.screen.MainMenuScreen;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("enough")
@Marker
public class Enough {
    public static final String MODID = "enough";
    public static final Logger LOGGER = LogManager.getLogger();

    // нашинстенс
    public static Enough instance;

    // Менеджеры
    public ModuleRegistry modulesManager;
    public CustomFontRenderer fontManager;
    public ClickGui clickGui;
    public ConfigManager config;
    public BindManager bindManager;
    public CommandManager commandManager;
    public NotificationManager notificationManager;

    public Enough() {
        instance = this;

        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        modEventBus.addListener(this::setup);
        modEventBus.addListener(this::doClientStuff);
        // Registering the object picks up the @SubscribeEvent methods; the two lifecycle methods
        // are added to the mod bus separately above.
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void setup(final FMLCommonSetupEvent event) {
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the START phase passes, so each enabled module updates once per tick. The null
        // check covers ticks that arrive before client setup has created the registry.
        if (event.phase != TickEvent.Phase.START || modulesManager == null) return;
        for (Module m : modulesManager.getModules()) if (m.isEnabled()) m.onUpdate();
    }

    // The vanilla title screen is replaced by the mod's menu.
    @SubscribeEvent
    public void onGuiOpen(GuiOpenEvent event) {
        if (event.getGui() instanceof MainMenuScreen) event.setGui(new MainMenu());
    }

    private void doClientStuff(final FMLClientSetupEvent event) {
        // enqueueWork defers the block to the main thread, where the managers and event
        // registrations are created.
        event.enqueueWork(() -> {
            UserTracker.start();
            fontManager = new CustomFontRenderer(); //МЕНЕДЖЕР ШРИФТОВ
            modulesManager = new ModuleRegistry(); //МЕНЕДЖЕР МОДУЛЕЙ
            bindManager = new BindManager(); //БИНДЫ
            // A key bind of 0 counts as unbound here. This loop needs both the registry and the
            // bind manager, so it must stay after both are created.
            for (Module m : modulesManager.getModules()) if (m.getKeyBind() != 0) bindManager.setBind(m, m.getKeyBind());
            commandManager = new CommandManager();               //менеджер комманды
            notificationManager = new NotificationManager();     // менеджер уведомлений
            clickGui = new ClickGui();                           // менеджер кликгуи
            config = new ConfigManager();                        // менеджер конфигов
            config.loadDefault();                                // базовая загрузка конфигов

            MinecraftForge.EVENT_BUS.register(new KeyBindListener()); //биндимсся (⌐▨_▨)
            MinecraftForge.EVENT_BUS.register(new OverlayRenderer());
            MinecraftForge.EVENT_BUS.register(new ChatListener());    //слушаем

            // The hook runs when the JVM shuts down and saves the current config.
            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                if (config != null) {
                    config.persist();
                }
            })); //сохраняемся
            LOGGER.info("Enough initialized successfully!"); //запустили))
        });
    }
}
