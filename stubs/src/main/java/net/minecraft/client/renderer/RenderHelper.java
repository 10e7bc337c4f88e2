// Stand-in for net.minecraft.client.renderer.RenderHelper (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer;

/** Item lighting is GL state; nothing to do here. */
public class RenderHelper {
    public static void func_227780_a_() { }
    public static void func_74518_a() { }
}
