/*
 * Holds the common state and lifecycle of a toggleable module: name, category, description, key
 * bind, enabled flag and a list of settings. Enabling sets the flag, registers the module on the
 * Forge event bus, then calls onEnable; disabling clears the flag, unregisters it and calls
 * onDisable.
 */
package enough.module;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraftforge.common.MinecraftForge;

public abstract class Module {
    protected final Minecraft mc = Minecraft.func_71410_x();

    private final String name;
    private final Category category;
    private final String description;
    private int keyBind;
    private boolean enabled;

    private final List<Setting> settings = new ArrayList<>();

    public Module(String name, Category category, String description) {
        this.name = name;
        this.category = category;
        this.description = description;
        // Every module starts with key bind 0.
        this.keyBind = 0;
    }

    public void addSettings(Setting... settings) {
        this.settings.addAll(Arrays.asList(settings));
    }

    public void toggle() {
        if (enabled) disable();
        else enable();
    }

    /**
     * Acts only on a change of state, so repeated calls never register or unregister the module
     * twice.
     */
    public void setEnabled(boolean enabled) {
        if (enabled && !this.enabled)
            enable();
        else if (!enabled && this.enabled)
            disable();
    }

    public void enable() {
        this.enabled = true;
        MinecraftForge.EVENT_BUS.register(this);
        onEnable();
    }

    public void disable() {
        this.enabled = false;
        MinecraftForge.EVENT_BUS.unregister(this);
        onDisable();
    }

    public void onEnable() {}
    public void onDisable() {}

    public void onUpdate() {}
    public void onRender() {}

    public String getName() { return name; }
    public Category getCategory() { return category; }
    public String getDescription() { return description; }
    public int getKeyBind() { return keyBind; }
    public void setKeyBind(int keyBind) { this.keyBind = keyBind; }
    public boolean isEnabled() { return enabled; }
    /**
     * Returns the live list, so callers see and can change the settings themselves.
     */
    public List<Setting> getSettings() { return settings; }
}
