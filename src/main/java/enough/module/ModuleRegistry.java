/*
 * Builds a fixed list of client modules on construction and answers lookups over it by category,
 * by name, or by exact class. Registration order is the list order, so it decides which module
 * each lookup finds first and the order getModules hands out. getModules returns the live backing
 * list, so changes made through it or through addModule are seen by every later lookup.
 */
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
        addModule(new AutoSprintModule());
        addModule(new ElytraSwapModule());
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
        addModule(new AspectRatioModule());
        addModule(new BetterChatModule());
        addModule(new ChinaHat());
        addModule(new ClickPearlModule());
        addModule(new CrosshairModule());
        addModule(new CustomHitBoxModule());
        addModule(new FtHelperModule());
        addModule(new FullBrightModule());
        addModule(new HitParticles());
        addModule(new HitSoundModule());
        addModule(new ItemScrollerModule());
        addModule(new ItemSwapModule());
        addModule(new JumpCircles());
        addModule(new LockSlotModule());
        addModule(new PotionsHud());
        addModule(new ScoreboardHud());
        addModule(new SwingAnimation());
        addModule(new TargetHud());
        addModule(new ThrowParticles());
        addModule(new TntTimer());
        addModule(new TrailModule());
        addModule(new TrajectoryPrediction());
        addModule(new ViewModelModule());
    }

    /**
     * Appends without checking for duplicates, so getModuleByName never returns a later module
     * whose name equals an earlier one's.
     */
    public void addModule(Module module) {
        this.modules.add(module);
    }

    public List<Module> getModules() {
        return modules;
    }

    /**
     * Builds a new list on each call and compares categories by identity.
     */
    public List<Module> getModulesByCategory(Category category) {
        return modules.stream()
                .filter(m -> m.getCategory() == category)
                .collect(Collectors.toList());
    }

    /**
     * Compares names ignoring case, as BindManager does when it stores entries, and returns null
     * when nothing matches.
     */
    public Module getModuleByName(String name) {
        return modules.stream()
                .filter(m -> m.getName().equalsIgnoreCase(name))
                .findFirst().orElse(null);
    }

    /**
     * Matches the exact runtime class, not subclasses, so asking for a supertype returns null. The
     * unchecked cast holds because the class check has already passed.
     */
    @SuppressWarnings("unchecked")
    public <T extends Module> T getModule(Class<T> clazz) {
        return (T) modules.stream()
                .filter(m -> m.getClass() == clazz)
                .findFirst()
                .orElse(null);
    }
}
