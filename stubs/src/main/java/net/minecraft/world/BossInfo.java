// Stand-in for net.minecraft.world.BossInfo (Minecraft 1.16.5 host, not available here).
package net.minecraft.world;

import java.util.UUID;
import net.minecraft.util.text.ITextComponent;

public abstract class BossInfo {
    private final UUID uniqueId;
    protected ITextComponent name;
    /** Health of the bar, 0..1. */
    protected float percent;

    /**
     * The game's constructor also takes the bar colour and overlay.
     */
    public BossInfo(UUID uniqueId, ITextComponent name) {
        this.uniqueId = uniqueId;
        this.name = name;
        this.percent = 1.0F;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public ITextComponent func_186744_e() {
        return name;
    }

    public float getPercent() {
        return percent;
    }
}
