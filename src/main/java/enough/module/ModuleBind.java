/*
 * Pairs a module fixed at construction with a key code that can be changed later.
 */
package enough.module;

public class ModuleBind {

    private final Module module;
    private int key;

    public ModuleBind(Module module, int key) {
        this.module = module;
        this.key = key;
    }

    public Module getModule() {
        return module;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }
}
