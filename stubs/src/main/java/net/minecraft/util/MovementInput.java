// Stand-in for net.minecraft.util.MovementInput (Minecraft 1.16.5 host, not available here).
package net.minecraft.util;

import net.minecraft.client.GameSettings;

// Set from the held movement keys each tick; ClientPlayerEntity moves by them.
public class MovementInput {
    public float field_78902_a;
    public float field_192832_b;
    public boolean field_78901_c;
    public boolean field_228350_h_;

    /** tick, as MovementInputFromOptions does (the sneaking slow-down is the player's). */
    public void tick(GameSettings gs) {
        field_192832_b = (gs.keyBindForward.func_151470_d() ? 1 : 0) - (gs.keyBindBack.func_151470_d() ? 1 : 0);
        field_78902_a = (gs.keyBindLeft.func_151470_d() ? 1 : 0) - (gs.keyBindRight.func_151470_d() ? 1 : 0);
        field_78901_c = gs.keyBindJump.func_151470_d();
        field_228350_h_ = gs.keyBindSneak.func_151470_d();
    }
}
