/*
 * Named module groupings, each holding a display label passed to the constructor.
 */
package enough.module;

public enum Category {
    VISUALS("Visuals"), HUD("HUD"), UTILITIES("Utilities");

    public final String displayName;

    Category(String displayName) {
        this.displayName = displayName;
    }
}
