// Stand-in for net.minecraft.client.settings.KeyBinding (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.settings;

import java.util.HashMap;
import java.util.Map;

/** A game key: held state, and a count of presses the game takes one by one each tick. Mouse buttons 0-7 share the codes. */
public class KeyBinding {
    private static final Map<Integer, KeyBinding> HASH = new HashMap<>();
    public final String keyDescription;
    public final int keyCode;
    private boolean pressed;
    private int pressTime;

    public KeyBinding(String description, int keyCode) {
        this.keyDescription = description;
        this.keyCode = keyCode;
        HASH.put(keyCode, this);
    }

    /** A press of the key: one more press to take. */
    public static void onTick(int keyCode) {
        KeyBinding k = HASH.get(keyCode);
        if (k != null) ++k.pressTime;
    }

    public static void setKeyBindState(int keyCode, boolean held) {
        KeyBinding k = HASH.get(keyCode);
        if (k != null) k.func_225593_a_(held);
    }

    /** isPressed: takes one press, if there is one. */
    public boolean func_151468_f() {
        if (pressTime == 0) return false;
        --pressTime;
        return true;
    }

    public boolean func_151470_d() {
        return pressed;
    }

    public void func_225593_a_(boolean value) {
        pressed = value;
    }
}
