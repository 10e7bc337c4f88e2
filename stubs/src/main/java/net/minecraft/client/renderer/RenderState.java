// Stand-in for net.minecraft.client.renderer.RenderState (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer;

public abstract class RenderState {
    protected final String name;

    protected RenderState(String name) { this.name = name; }

    public String toString() { return name; }
}
