// Stand-in for net.minecraft.util.MovementInput (Minecraft 1.16.5 host, not available here).
package net.minecraft.util;

// The host sets these from its keys; ClientPlayerEntity moves by them each tick.
public class MovementInput {
    public float field_78902_a;
    public float field_192832_b;
    public boolean field_78901_c;
    public boolean field_228350_h_;
}
