// Stand-in for net.minecraft.block.material.Material (Minecraft 1.16.5 host, not available here).
package net.minecraft.block.material;

public class Material {
    public static final Material field_151579_a = new Material(false, true); // AIR
    public static final Material field_151576_e = new Material(true, false); // ROCK
    private final boolean solid, replaceable;
    /**
     * Keeps only two flags; the game's materials also carry colour, flammability and more.
     */
    public Material(boolean solid, boolean replaceable) { this.solid = solid; this.replaceable = replaceable; }
    public boolean func_76220_a() { return solid; }
    public boolean func_76222_j() { return replaceable; }
}
