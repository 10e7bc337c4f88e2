// Stand-in for net.minecraft.world.World (Minecraft 1.16.5 host, not available here).
package net.minecraft.world;

import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.util.math.BlockPos;

// A flat world: stone below y 64, air from 64 up.
public abstract class World implements IBlockReader {
    private static final BlockState STONE = new BlockState(Material.field_151576_e), AIR = new BlockState(Material.field_151579_a);
    protected long dayTime = 1000;
    protected float rain, thunder;
    private final Scoreboard scoreboard = new Scoreboard();

    public BlockState func_180495_p(BlockPos pos) { return pos.func_177956_o() < 64 ? STONE : AIR; }
    /** sendQuittingDisconnectingPacket: nothing to disconnect from here. */
    public void func_72882_A() { }
    public abstract Entity func_73045_a(int id);
    public Scoreboard func_96441_U() { return scoreboard; }

    public long getDayTime() { return dayTime; }
    public void func_72877_b(long time) { dayTime = time; }
    /**
     * Ignores partialTicks, unlike Minecraft, which blends the previous and current rain level;
     * the setters here store values unclamped.
     */
    public float getRainLevel(float partialTicks) { return rain; }
    public void func_72894_k(float strength) { rain = strength; }
    public float getThunderLevel(float partialTicks) { return thunder * getRainLevel(partialTicks); }
    public void func_147442_i(float strength) { thunder = strength; }
}
