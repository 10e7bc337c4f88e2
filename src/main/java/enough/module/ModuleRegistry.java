package enough.module;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ModuleRegistry {
    private final List<Module> modules = new ArrayList<>();

    public ModuleRegistry() {
        registerModules();
    }

    private void registerModules() {
        addModule(new Speed());
        addModule(new FastMace());
        addModule(new NoWeb());
        addModule(new NoJumpDelay());
        addModule(new AutoSprint());
        addModule(new Elytra());
        addModule(new GuiMove());
        addModule(new VanillaFly());
        addModule(new AutoStairsModule());
        addModule(new ElytraRecast());
        addModule(new ElytraSwap());
        addModule(new AntiSwim());
        addModule(new BufferMace());
        addModule(new LongJump());
        addModule(new NoSlow());
        addModule(new StormJump());
        addModule(new ElytraExploit());
        addModule(new FastFall());
        addModule(new TargetEsp());
        addModule(new WorldParticlesModule());
        addModule(new BlockOverlay());
        addModule(new HitColorModule());
        addModule(new CustomWorldModule());
        addModule(new CustomHotbar());
        addModule(new CooldownOverlay());
        addModule(new JumpParticles());
        addModule(new GlobalsModule());
        addModule(new ClickGuiModule());
        addModule(new FakePlayerModule());
        addModule(new PvpSafeModule());
        addModule(new ItemPhysic());
        addModule(new WatermarkModule());
        addModule(new NoHurtCam());
        addModule(new ArmorHud());
        addModule(new FreeLookModule());
    }

    public void addModule(Module module) {
        this.modules.add(module);
    }

    public List<Module> getModules() {
        return modules;
    }

    public List<Module> getModulesByCategory(Category category) {
        return modules.stream()
                .filter(m -> m.getCategory() == category)
                .collect(Collectors.toList());
    }

    public Module getModuleByName(String name) {
        return modules.stream()
                .filter(m -> m.getName().equalsIgnoreCase(name))
                .findFirst().orElse(null);
    }

    @SuppressWarnings("unchecked")
    public <T extends Module> T getModule(Class<T> clazz) {
        return (T) modules.stream()
                .filter(m -> m.getClass() == clazz)
                .findFirst()
                .orElse(null);
    }
}
