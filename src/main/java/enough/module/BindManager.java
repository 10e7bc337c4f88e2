/*
 * Keeps module key bindings in a list, saves it as pretty-printed JSON in binds.bind under an
 * enough/binds folder, and toggles modules when a bound key is pressed. Construction builds the
 * paths and then runs setup, which creates the folder and loads the saved list. setBind replaces a
 * module's entry and rewrites the whole file each time. Modules are matched to entries by name,
 * ignoring case.
 */
package enough.module;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import enough.Enough;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.glfw.GLFW;

public class BindManager {

    private final File bindsDir;
    private final File bindsFile;
    private final Gson gson;
    private List<Bind> binds = new ArrayList<>();

    public BindManager() {
        this.bindsDir = new File(Minecraft.func_71410_x().field_71412_D, "enough/binds");
        this.bindsFile = new File(bindsDir, "binds.bind");
        this.gson = new GsonBuilder().setPrettyPrinting().create();
        setup();
    }

    public void setup() {
        if (!bindsDir.exists()) {
            bindsDir.mkdirs();
        }
        loadBinds();
    }

    public void setBind(Module module, int key) {
        // Removing first means a rebind replaces the old entry rather than adding a second one,
        // and a clearing key leaves no entry at all.
        binds.removeIf(bind -> bind.moduleName.equalsIgnoreCase(module.getName()));

        // 0, Escape and Delete clear the bind
        if (key != 0 && key != GLFW.GLFW_KEY_ESCAPE && key != GLFW.GLFW_KEY_DELETE) {
            System.out.println("[BindManager] Setting bind for " + module.getName() + " to key " + key);
            binds.add(new Bind(module.getName(), key));
            module.setKeyBind(key);
        } else {
            System.out.println("[BindManager] Removing bind for " + module.getName());
            module.setKeyBind(0);
        }

        // Saves in both branches, so a cleared bind is also dropped from the file.
        saveBinds();
    }
    /**
     * Returns the first matching entry's key, or 0 when the module has none, which is the same
     * value setBind uses for no bind.
     */
    public int getBind(Module module) {
        for (Bind bind : binds) {
            if (bind.moduleName.equalsIgnoreCase(module.getName())) {
                return bind.key;
            }
        }
        return 0;
    }

    /**
     * Toggles every module bound to this key, so two modules sharing a key both flip. A null
     * modules manager ends the whole scan at the first match.
     */
    public void onKeyPressed(int key) {
        for (Bind bind : binds) {
            if (bind.key == key) {
                System.out.println("[BindManager] Found bind for module: " + bind.moduleName);

                if (Enough.instance.modulesManager == null) {
                    System.err.println("[Error] ModulesManager is null!");
                    return;
                }

                Module m = Enough.instance.modulesManager.getModuleByName(bind.moduleName);
                if (m != null) {
                    m.toggle();
                } else {
                    System.err.println("[Error] Module not found by name: " + bind.moduleName);
                }
            }
        }
    }
    public void saveBinds() {
        try (Writer writer = new FileWriter(bindsFile)) {
            gson.toJson(binds, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void loadBinds() {
        if (!bindsFile.exists()) return;
        try (Reader reader = new FileReader(bindsFile)) {
            Type listType = new TypeToken<ArrayList<Bind>>() {}.getType();
            // Gson returns null for an empty file, and that case keeps the current list.
            List<Bind> loaded = gson.fromJson(reader, listType);
            if (loaded != null) {
                binds = loaded;
                // When this runs before the modules manager exists, entries still load, but the
                // modules keep whatever key they already held.
                if (Enough.instance != null && Enough.instance.modulesManager != null) {
                    for (Bind bind : binds) {
                        Module mod = Enough.instance.modulesManager.getModuleByName(bind.moduleName);
                        if (mod != null) mod.setKeyBind(bind.key);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks GLFW for the layout-specific printable name and falls back to fixed labels for keys it
     * cannot name. For example, a code of 0 or below gives NONE, and an unlisted key with code n
     * gives KEY_n.
     */
    public static String getKeyName(int keyCode) {
        if (keyCode <= 0) return "NONE";
        String name = GLFW.glfwGetKeyName(keyCode, 0);
        if (name == null) {
            switch (keyCode) {
                case GLFW.GLFW_KEY_ESCAPE: return "ESC";
                case GLFW.GLFW_KEY_ENTER: return "ENTER";
                case GLFW.GLFW_KEY_BACKSPACE: return "BACK";
                case GLFW.GLFW_KEY_TAB: return "TAB";
                case GLFW.GLFW_KEY_DELETE: return "DEL";
                case GLFW.GLFW_KEY_LEFT_SHIFT: return "LSHIFT";
                case GLFW.GLFW_KEY_RIGHT_SHIFT: return "RSHIFT";
                case GLFW.GLFW_KEY_LEFT_CONTROL: return "LCTRL";
                case GLFW.GLFW_KEY_RIGHT_CONTROL: return "RCTRL";
                case GLFW.GLFW_KEY_LEFT_ALT: return "LALT";
                case GLFW.GLFW_KEY_RIGHT_ALT: return "RALT";
                case GLFW.GLFW_KEY_SPACE: return "SPACE";
                default: return "KEY_" + keyCode;
            }
        }
        return name.toUpperCase();
    }

    /**
     * Gson reads and writes exactly these two fields by name, so renaming them stops existing
     * binds.bind files from loading.
     */
    public static class Bind {
        String moduleName;
        int key;

        public Bind(String moduleName, int key) {
            this.moduleName = moduleName;
            this.key = key;
        }
    }
}
