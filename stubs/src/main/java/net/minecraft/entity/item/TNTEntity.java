// Stand-in for net.minecraft.entity.item.TNTEntity (Minecraft 1.16.5 host, not available here).
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class TNTEntity extends Entity {
    private int fuse = 80;
    public TNTEntity(World world) { super(world, 0.98f, 0.98f); }
    public int func_184535_k() { return fuse; }
    public void func_184534_a(int fuse) { this.fuse = fuse; }
    @Override protected double gravity() { return 0.04; }
    /** The fuse burns down one per tick; at zero the TNT is gone. */
    @Override public void func_70071_h_() {
        super.func_70071_h_();
        if (--fuse <= 0) func_70106_y();
    }
}
