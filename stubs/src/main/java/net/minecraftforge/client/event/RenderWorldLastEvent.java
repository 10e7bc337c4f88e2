// Stand-in for Forge's RenderWorldLastEvent (host not available here).
package net.minecraftforge.client.event;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraftforge.eventbus.api.Event;

public class RenderWorldLastEvent extends Event {
    private final MatrixStack mat;
    private final float partialTicks;

    /**
     * Forge's also carries the world renderer and projection matrix.
     */
    public RenderWorldLastEvent(MatrixStack mat, float partialTicks) {
        this.mat = mat;
        this.partialTicks = partialTicks;
    }

    public MatrixStack getMatrixStack() { return mat; }
    public float getPartialTicks() { return partialTicks; }
}
