// Stand-in for net.minecraft.client.settings.PointOfView (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.settings;

public enum PointOfView {
    FIRST_PERSON(true, false), THIRD_PERSON_BACK(false, false), THIRD_PERSON_FRONT(false, true);

    private final boolean firstPerson, swapped;

    PointOfView(boolean firstPerson, boolean swapped) {
        this.firstPerson = firstPerson;
        this.swapped = swapped;
    }

    public boolean func_243192_a() {
        return firstPerson;
    }

    /** The camera looks at the player's front. */
    public boolean func_243193_b() {
        return swapped;
    }

    /** The next one, as F5 cycles them. */
    public PointOfView func_243194_c() {
        return values()[(ordinal() + 1) % values().length];
    }
}
