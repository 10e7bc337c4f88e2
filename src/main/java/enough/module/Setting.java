/*
 * Holds a setting's fixed name and a visibility rule that is re-evaluated on every isVisible call.
 * The rule starts as always visible and can be replaced by a supplier or by a fixed value.
 */
package enough.module;

import java.util.function.Supplier;

public class Setting {
    private final String name;
    private Supplier<Boolean> visibleSupplier;

    public Setting(String name) {
        this.name = name;
        this.visibleSupplier = () -> true;
    }

    public String getName() {
        return name;
    }

    public boolean isVisible() {
        return visibleSupplier.get();
    }

    public void setVisibleSupplier(Supplier<Boolean> supplier) {
        this.visibleSupplier = supplier;
    }
    
    public void setVisible(boolean visible) {
        // Captures the boolean at call time. This discards any supplier set earlier.
        this.visibleSupplier = () -> visible;
    }
}
