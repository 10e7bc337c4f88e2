/*
 * Holds a named on/off value that callers read, overwrite or flip with toggle, which inverts the
 * current state.
 */
package enough.module;

public class BooleanSetting extends Setting {
    private boolean value;

    public BooleanSetting(String name, boolean value) {
        super(name);
        this.value = value;
    }

    public boolean getValue() { return value; }
    public void setValue(boolean value) { this.value = value; }
    public void toggle() { this.value = !this.value; }
}
