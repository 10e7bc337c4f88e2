/*
 * Saves and restores the state of every module (enabled flag, key bind and settings) as
 * pretty-printed JSON files named name.evcfg under enough/configs in the game directory.
 * saveConfig walks Enough.instance.modulesManager and writes one object per module under
 * "modules"; loadConfig reads that shape back, applying values only to modules and settings that
 * exist now and ignoring unknown entries. currentConfig names the file used by saveCurrent,
 * loadCurrent and persist; it changes on a successful load and on a rename, and falls back to
 * "default" when that file is deleted. The constructor stores itself in the static instance, so
 * getInstance returns the most recently built manager.
 */
package enough.module;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

import enough.Enough;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.glfw.GLFW;

public class ConfigManager {
    private final Path configDir;
    private final Gson gson;
    private final JsonParser parser;
    /**
     * Name used by saveCurrent, loadCurrent and persist; no file has to exist under it yet.
     */
    private String currentConfig = "default";
    private static ConfigManager instance;

    public ConfigManager() {
        instance = this;
        // The path from field_71412_D is the base; configs live two folders below it.
        Path gameDir = Minecraft.func_71410_x().field_71412_D.toPath();
        this.configDir = gameDir.resolve("enough").resolve("configs");
        // Pretty printing keeps files readable by hand, and with HTML escaping off, characters
        // such as < or = in names and mode strings are written as they are.
        this.gson = new GsonBuilder()
                .setPrettyPrinting()
                .disableHtmlEscaping()
                .create();
        this.parser = new JsonParser();
        // Created up front so saveConfig can open files directly; a failure is only logged and the
        // constructor still completes.
        ensureConfigDir();
    }

    private void ensureConfigDir() {
        try {
            if (!Files.exists(configDir)) {
                Files.createDirectories(configDir);
            }
        } catch (IOException e) {
            Enough.LOGGER.error("[Config] Failed to create config directory: " + e.getMessage());
        }
    }

    /**
     * The boolean from saveConfig is discarded, so a failed save shows up only in the log.
     */
    public void saveCurrent() {
        saveConfig(currentConfig);
    }

    /**
     * Overwrites any existing file of that name and returns false only when writing fails.
     * Settings that serialize to JSON null are left out, and a module with none stored gets no
     * "settings" key at all.
     */
    public boolean saveConfig(String name) {
        JsonObject root = new JsonObject();

        // Meta
        JsonObject meta = new JsonObject();
        meta.addProperty("client", "Enough");
        // loadConfig reads only "modules", so the meta block has no effect on loading.
        meta.addProperty("timestamp", System.currentTimeMillis());
        root.add("meta", meta);

        // Modules
        JsonObject modulesObj = new JsonObject();
        for (Module module : Enough.instance.modulesManager.getModules()) {
            JsonObject moduleObj = new JsonObject();
            moduleObj.addProperty("enabled", module.isEnabled());
            moduleObj.addProperty("key", module.getKeyBind());

            // Settings
            JsonObject settingsObj = new JsonObject();
            for (Setting setting : module.getSettings()) {
                JsonElement value = serializeSetting(setting);
                if (value != null && !value.isJsonNull()) {
                    settingsObj.add(setting.getName(), value);
                }
            }
            if (settingsObj.size() > 0) {
                moduleObj.add("settings", settingsObj);
            }
            // Modules are keyed by getName, so two modules sharing a name would leave only the
            // last one in the file.
            modulesObj.add(module.getName(), moduleObj);
        }
        root.add("modules", modulesObj);

        // Save to file
        Path filePath = configDir.resolve(name + ".evcfg");
        try (BufferedWriter writer = Files.newBufferedWriter(filePath, StandardCharsets.UTF_8)) {
            gson.toJson(root, writer);
            Enough.LOGGER.info("[Config] Saved config: " + name);
            return true;
        } catch (IOException e) {
            Enough.LOGGER.error("[Config] Failed to save config '" + name + "': " + e.getMessage());
            return false;
        }
    }

    /**
     * Maps each known setting type to JSON: a primitive for boolean, number, mode and bind values,
     * and an object for colors. Any other type gives JsonNull, which saveConfig drops.
     */
    private JsonElement serializeSetting(Setting setting) {
        if (setting instanceof BooleanSetting) {
            return new JsonPrimitive(((BooleanSetting) setting).getValue());
        } else if (setting instanceof NumberSetting) {
            return new JsonPrimitive(((NumberSetting) setting).getValue());
        } else if (setting instanceof ModeSetting) {
            return new JsonPrimitive(((ModeSetting) setting).getValue());
        } else if (setting instanceof ColorSetting) {
            ColorSetting cs = (ColorSetting) setting;
            JsonObject colorObj = new JsonObject();
            // deserializeSetting reads back only "value"; the separate channels are not used when
            // loading.
            colorObj.addProperty("value", cs.getRgb());
            colorObj.addProperty("red", cs.getRed());
            colorObj.addProperty("green", cs.getGreen());
            colorObj.addProperty("blue", cs.getBlue());
            colorObj.addProperty("alpha", cs.getAlpha());
            return colorObj;
        } else if (setting instanceof BindSetting) {
            return new JsonPrimitive(((BindSetting) setting).getValue());
        }
        return JsonNull.INSTANCE;
    }

    public boolean loadCurrent() {
        return loadConfig(currentConfig);
    }

    /**
     * Returns false when the file is missing, is not a JSON object with "modules", or cannot be
     * read. Modules absent from the file keep their current state, so loading merges into what is
     * already set rather than resetting it.
     */
    public boolean loadConfig(String name) {
        Path filePath = configDir.resolve(name + ".evcfg");
        if (!Files.exists(filePath)) {
            Enough.LOGGER.info("[Config] Config '" + name + "' not found");
            return false;
        }

        try (BufferedReader reader = Files.newBufferedReader(filePath, StandardCharsets.UTF_8)) {
            // getAsJsonObject throws IllegalStateException when the top level is not an object,
            // such as an array, and that is caught below as invalid JSON. A ClassCastException
            // from a module entry that is not an object can occur partway through the loop, and in
            // that case the modules handled earlier stay changed.
            JsonObject rootObj = parser.parse(reader).getAsJsonObject();

            if (!rootObj.has("modules")) {
                Enough.LOGGER.error("[Config] Invalid config format: missing 'modules'");
                return false;
            }

            JsonObject modulesObj = rootObj.getAsJsonObject("modules");

            for (Module module : Enough.instance.modulesManager.getModules()) {
                if (modulesObj.has(module.getName())) {
                    JsonObject moduleObj = modulesObj.getAsJsonObject(module.getName());

                    if (moduleObj.has("enabled")) {
                        module.setEnabled(moduleObj.get("enabled").getAsBoolean());
                    }
                    // A key of 0 leaves an existing bind alone, as at client setup.
                    if (moduleObj.has("key") && moduleObj.get("key").getAsInt() != 0) {
                        Enough.instance.bindManager.setBind(module, moduleObj.get("key").getAsInt());
                    }

                    // Load settings
                    if (moduleObj.has("settings")) {
                        JsonObject settingsObj = moduleObj.getAsJsonObject("settings");
                        for (Setting setting : module.getSettings()) {
                            if (settingsObj.has(setting.getName())) {
                                // deserializeSetting logs and skips a value of the wrong type, so
                                // one bad setting does not abort the whole load.
                                deserializeSetting(setting, settingsObj.get(setting.getName()));
                            }
                        }
                    }
                }
            }

            // Set only after every module has been applied, so a load that throws keeps the
            // previous current config.
            currentConfig = name;
            Enough.LOGGER.info("[Config] Loaded config: " + name);
            return true;
        } catch (JsonSyntaxException | IllegalStateException | ClassCastException e) {
            Enough.LOGGER.error("[Config] Invalid JSON in config '" + name + "': " + e.getMessage());
            return false;
        } catch (IOException e) {
            Enough.LOGGER.error("[Config] Failed to load config '" + name + "': " + e.getMessage());
            return false;
        }
    }

    /**
     * Applies one stored value under the setting's own rules. Numbers are clamped to [getMin,
     * getMax], so 15 with a range of 0 to 10 becomes 10. A mode missing from getOptions is
     * ignored, and colors accept either the saved object or a bare integer.
     */
    private void deserializeSetting(Setting setting, JsonElement value) {
        // Catching here covers mismatches such as a string where a number is expected, so only
        // that one setting is skipped.
        try {
            if (setting instanceof BooleanSetting) {
                ((BooleanSetting) setting).setValue(value.getAsBoolean());
            } else if (setting instanceof NumberSetting) {
                NumberSetting ns = (NumberSetting) setting;
                double val = value.getAsDouble();
                ns.setValue(Math.max(ns.getMin(), Math.min(ns.getMax(), val)));
            } else if (setting instanceof ModeSetting) {
                ModeSetting ms = (ModeSetting) setting;
                String mode = value.getAsString();
                if (ms.getOptions().contains(mode)) {
                    ms.setValue(mode);
                }
            } else if (setting instanceof ColorSetting) {
                ColorSetting cs = (ColorSetting) setting;
                if (value.isJsonObject()) {
                    JsonObject colorObj = value.getAsJsonObject();
                    if (colorObj.has("value")) {
                        cs.setArgb(colorObj.get("value").getAsInt());
                    }
                } else {
                    cs.setArgb(value.getAsInt());
                }
            } else if (setting instanceof BindSetting) {
                ((BindSetting) setting).setValue(value.getAsInt());
            }
        } catch (Exception e) {
            Enough.LOGGER.error("[Config] Failed to deserialize setting '" + setting.getName() + "': " + e.getMessage());
        }
    }

    /**
     * Returns names without the extension, sorted; if the folder cannot be read, the error is
     * logged and whatever was gathered so far is returned, possibly an empty list.
     */
    public List<String> listConfigs() {
        List<String> configs = new ArrayList<>();
        try (DirectoryStream<Path> stream = Files.newDirectoryStream(configDir, "*.evcfg")) {
            for (Path entry : stream) {
                String fileName = entry.getFileName().toString();
                // 6 is the length of ".evcfg", so "pvp.evcfg" becomes "pvp".
                configs.add(fileName.substring(0, fileName.length() - 6)); // Remove .evcfg
            }
        } catch (IOException e) {
            Enough.LOGGER.error("[Config] Failed to list configs: " + e.getMessage());
        }
        Collections.sort(configs);
        return configs;
    }

    /**
     * "default" is always refused. Returns false if the file did not exist; if the deleted file
     * was current, current falls back to "default", so the next saveCurrent writes default.evcfg.
     */
    public boolean deleteConfig(String name) {
        if (name.equals("default")) {
            Enough.LOGGER.warn("[Config] Cannot delete default config");
            return false;
        }
        Path filePath = configDir.resolve(name + ".evcfg");
        try {
            boolean deleted = Files.deleteIfExists(filePath);
            if (deleted) {
                Enough.LOGGER.info("[Config] Deleted config: " + name);
                if (currentConfig.equals(name)) {
                    currentConfig = "default";
                }
            }
            return deleted;
        } catch (IOException e) {
            Enough.LOGGER.error("[Config] Failed to delete config '" + name + "': " + e.getMessage());
            return false;
        }
    }

    public boolean configExists(String name) {
        return Files.exists(configDir.resolve(name + ".evcfg"));
    }

    /**
     * Refuses "default", a missing source and an existing target; IO failures return false without
     * logging. The current config follows the file to its new name.
     */
    public boolean renameConfig(String oldName, String newName) {
        if (oldName.equals("default")) return false;
        Path oldPath = configDir.resolve(oldName + ".evcfg");
        Path newPath = configDir.resolve(newName + ".evcfg");
        if (!Files.exists(oldPath) || Files.exists(newPath)) return false;
        try {
            Files.move(oldPath, newPath);
            if (currentConfig.equals(oldName)) currentConfig = newName;
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Like a rename, it never overwrites an existing target; unlike a rename, "default" may be the
     * source, and currentConfig does not change.
     */
    public boolean copyConfig(String sourceName, String targetName) {
        Path sourcePath = configDir.resolve(sourceName + ".evcfg");
        Path targetPath = configDir.resolve(targetName + ".evcfg");
        if (!Files.exists(sourcePath) || Files.exists(targetPath)) return false;
        try {
            Files.copy(sourcePath, targetPath);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Disables every enabled module and sets every bind to 0, except for ClickGuiModule, which
     * gets Right Shift; setting values are left untouched.
     */
    public void resetModules() {
        for (Module module : Enough.instance.modulesManager.getModules()) {
            if (module.isEnabled()) {
                module.disable();
            }
            Enough.instance.bindManager.setBind(module, module instanceof ClickGuiModule ? GLFW.GLFW_KEY_RIGHT_SHIFT : 0); // ClickGUI's default
        }
        Enough.LOGGER.info("[Config] Reset all modules to default");
    }

    /**
     * With no default file yet, the current in-memory state is written out as the default;
     * otherwise that file is loaded, which also makes it current on success.
     */
    public void loadDefault() {
        if (configExists("default")) {
            loadConfig("default");
        } else {
            saveConfig("default");
        }
    }

    /**
     * Same as saveCurrent, so a failed write is only logged.
     */
    public void persist() {
        saveCurrent();
    }

    public String getCurrentConfig() {
        return currentConfig;
    }

    /**
     * Changes only the name; nothing is loaded or saved here.
     */
    public void setCurrentConfig(String name) {
        this.currentConfig = name;
    }

    public Path getConfigDir() {
        return configDir;
    }

    public static ConfigManager getInstance() {
        return instance;
    }
}
