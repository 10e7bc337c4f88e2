// Stand-in for net.minecraft.client.renderer.model.IBakedModel (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer.model;

public interface IBakedModel {
    boolean func_177556_c();
}
