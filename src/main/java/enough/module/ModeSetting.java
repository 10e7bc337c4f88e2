/*
 * Keeps one selected string from a fixed list of options and tracks its index, so cycle can step
 * to the next option and wrap to the first after the last.
 */
package enough.module;

import java.util.Arrays;
import java.util.List;

public class ModeSetting extends Setting {
    private String value;
    private final List<String> options;
    private int index;

    public ModeSetting(String name, String value, String... options) {
        super(name);
        this.value = value;
        this.options = Arrays.asList(options);
        // indexOf gives -1 for a value not in the list; cycle then moves to index 0, the first
        // option.
        this.index = this.options.indexOf(value);
    }

    public String getValue() { return value; }
    public void setValue(String value) {
        this.value = value;
        this.index = options.indexOf(value);
    }

    public void cycle() {
        if (index < options.size() - 1) {
            index++;
            value = options.get(index);
        } else {
            index = 0;
            value = options.get(index);
        }
    }

    public boolean matches(String option) {
        // Case-insensitive, so "Fast" matches "fast".
        return value.equalsIgnoreCase(option);
    }

    public List<String> getOptions() {
        return options;
    }
}
