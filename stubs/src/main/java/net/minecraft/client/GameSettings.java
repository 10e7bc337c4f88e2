// Stand-in for net.minecraft.client.GameSettings (Minecraft 1.16.5 host, not available here).
package net.minecraft.client;

import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.settings.PointOfView;

/** The game's defaults (no options.txt here). */
public class GameSettings {
    public int field_151451_c = 12;
    public double field_74333_Y = 0.0D;
    public boolean field_74336_f = true;
    public boolean field_74338_d;
    public double field_74341_c = 0.5D;
    public final KeyBinding keyBindForward = new KeyBinding("key.forward", 87);
    public final KeyBinding keyBindLeft = new KeyBinding("key.left", 65);
    public final KeyBinding keyBindBack = new KeyBinding("key.back", 83);
    public final KeyBinding keyBindRight = new KeyBinding("key.right", 68);
    public final KeyBinding keyBindJump = new KeyBinding("key.jump", 32);
    public final KeyBinding keyBindSneak = new KeyBinding("key.sneak", 340);
    /**
     * A plain code 0 here; in the game the attack binding is mouse button 0, a different input
     * type from keys.
     */
    public final KeyBinding keyBindAttack = new KeyBinding("key.attack", 0);
    public final KeyBinding field_74316_C = new KeyBinding("key.drop", 81);
    public final KeyBinding keyBindInventory = new KeyBinding("key.inventory", 69);
    public final KeyBinding keyBindChat = new KeyBinding("key.chat", 84);
    public final KeyBinding keyBindTogglePerspective = new KeyBinding("key.togglePerspective", 294);
    public final KeyBinding[] keyBindsHotbar = new KeyBinding[9];
    private PointOfView pointOfView = PointOfView.FIRST_PERSON;

    public GameSettings() {
        for (int i = 0; i < 9; i++) keyBindsHotbar[i] = new KeyBinding("key.hotbar." + (i + 1), 49 + i);
    }

    public PointOfView func_243230_g() {
        return pointOfView;
    }

    public void func_243229_a(PointOfView pointOfView) {
        this.pointOfView = pointOfView;
    }
}
