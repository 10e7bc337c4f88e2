// Stand-in for net.minecraft.client.renderer.model.ItemCameraTransforms (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer.model;

public class ItemCameraTransforms {
    public static enum TransformType {
        FIRST_PERSON_LEFT_HAND, FIRST_PERSON_RIGHT_HAND, GUI, GROUND;
    }
}
