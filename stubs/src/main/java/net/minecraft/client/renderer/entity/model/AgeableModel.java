// Stand-in for net.minecraft.client.renderer.entity.model.AgeableModel (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer.entity.model;

import net.minecraft.entity.Entity;

public abstract class AgeableModel<T extends Entity> extends EntityModel<T> {
}
