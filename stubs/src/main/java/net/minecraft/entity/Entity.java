// Stand-in for net.minecraft.entity.Entity (Minecraft 1.16.5 host, not available here).
package net.minecraft.entity;

import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import java.util.UUID;

public abstract class Entity {
    private int id;
    private UUID uuid = UUID.randomUUID();
    public World field_70170_p;
    private double x, y, z;
    public double field_70169_q, field_70167_r, field_70166_s; // prevPos
    public double field_70142_S, field_70137_T, field_70136_U; // lastTickPos
    private Vector3d motion = new Vector3d(0, 0, 0);
    public float field_70177_z, field_70125_A, field_70126_B, field_70127_C; // yaw, pitch, prevYaw, prevPitch
    public float field_70140_Q, field_70141_P; // distanceWalkedModified, prev
    public boolean field_70123_F; // collidedHorizontally
    public int field_70173_aa; // ticksExisted
    public boolean field_70128_L; // removed
    private boolean onGround, sneaking, sprinting, invisible;
    protected final float width, height;

    protected Entity(World world, float width, float height) {
        field_70170_p = world;
        this.width = width;
        this.height = height;
    }

    public int func_145782_y() { return id; }
    public void func_145769_d(int id) { this.id = id; }
    public UUID func_110124_au() { return uuid; }
    protected void func_184221_a(UUID uuid) { this.uuid = uuid; }
    public void func_145747_a(ITextComponent message, UUID sender) { }
    /**
     * The name is the class name without Entity, not the game's translated entity type name or
     * custom name.
     */
    public ITextComponent func_200200_C_() { return new StringTextComponent(getClass().getSimpleName().replace("Entity", "")); }

    public double func_226277_ct_() { return x; }
    public double func_226278_cu_() { return y; }
    public double func_226281_cx_() { return z; }
    public Vector3d func_213303_ch() { return new Vector3d(x, y, z); }
    public BlockPos func_233580_cy_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public double func_70092_e(double px, double py, double pz) { return (x - px) * (x - px) + (y - py) * (y - py) + (z - pz) * (z - pz); }
    /** setLocationAndAngles: also sets the previous positions, so nothing is interpolated from elsewhere. */
    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        this.x = field_70169_q = field_70142_S = x;
        this.y = field_70167_r = field_70137_T = y;
        this.z = field_70166_s = field_70136_U = z;
        field_70177_z = field_70126_B = yaw;
        field_70125_A = field_70127_C = pitch;
    }
    public void func_82149_j(Entity other) { func_70012_b(other.x, other.y, other.z, other.field_70177_z, other.field_70125_A); }
    public Vector3d func_213322_ci() { return motion; }
    public void func_213317_d(Vector3d motion) { this.motion = motion; }
    public void func_213293_j(double mx, double my, double mz) { motion = new Vector3d(mx, my, mz); }
    /** horizontalMag: the squared length of a vector's x and z. */
    public static double func_213296_b(Vector3d v) { return v.field_72450_a * v.field_72450_a + v.field_72449_c * v.field_72449_c; }

    public float func_213311_cf() { return width; }
    public float func_213302_cg() { return height; }
    public float func_70047_e() { return height * 0.85f; }
    public Vector3d func_174824_e(float pt) {
        return new Vector3d(field_70169_q + (x - field_70169_q) * pt, field_70167_r + (y - field_70167_r) * pt + func_70047_e(), field_70166_s + (z - field_70166_s) * pt);
    }
    public Vector3d func_70676_i(float pt) {
        double pitch = Math.toRadians(field_70127_C + (field_70125_A - field_70127_C) * pt), yaw = -Math.toRadians(field_70126_B + (field_70177_z - field_70126_B) * pt);
        return new Vector3d(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }
    public Vector3d func_70040_Z() { return func_70676_i(1.0f); }
    public Direction func_174811_aO() { return Direction.func_176731_b((int) Math.floor(field_70177_z / 90.0 + 0.5)); }

    public boolean func_233570_aj_() { return onGround; }
    public boolean func_225608_bj_() { return sneaking; }
    public void func_226284_e_(boolean sneaking) { this.sneaking = sneaking; }
    public boolean func_70051_ag() { return sprinting; }
    public void func_70031_b(boolean sprinting) { this.sprinting = sprinting; }
    /** isSwimming: there is no water in the flat world. */
    public boolean func_203007_ba() { return false; }
    public boolean func_82150_aj() { return invisible; }
    public void func_82142_c(boolean invisible) { this.invisible = invisible; }
    public boolean func_70089_S() { return !field_70128_L; }
    public void func_70106_y() { field_70128_L = true; }
    public boolean func_70097_a(DamageSource source, float amount) { return false; }

    protected double gravity() { return 0; }
    protected float drag() { return 0.98f; }
    /** Called when a move ran into a block. */
    protected void onImpact() { }

    /** tick: remembers the last position, then moves by the motion through the world's blocks. */
    public void func_70071_h_() {
        // The game's base Entity tick moves nothing; here every entity moves by its motion each
        // tick, testing collision at single block points along y, then x, then z, not with a
        // bounding box, and applying one drag to all axes after gravity.
        field_70169_q = field_70142_S = x;
        field_70167_r = field_70137_T = y;
        field_70166_s = field_70136_U = z;
        field_70126_B = field_70177_z;
        field_70127_C = field_70125_A;
        field_70141_P = field_70140_Q;
        field_70173_aa++;
        double mx = motion.field_72450_a, my = motion.field_72448_b, mz = motion.field_72449_c;
        boolean hit = false;
        field_70123_F = false;
        if (solid(x, y + my, z)) { if (my < 0) y = Math.floor(y + my) + 1; my = 0; hit = true; } else y += my;
        if (solid(x + mx, y, z)) { mx = 0; field_70123_F = hit = true; } else x += mx;
        if (solid(x, y, z + mz)) { mz = 0; field_70123_F = hit = true; } else z += mz;
        onGround = solid(x, y - 0.001, z);
        field_70140_Q += (float) Math.sqrt((x - field_70169_q) * (x - field_70169_q) + (z - field_70166_s) * (z - field_70166_s)) * 0.6f;
        float drag = drag();
        motion = new Vector3d(mx * drag, (my - gravity()) * drag, mz * drag);
        if (hit) onImpact();
    }

    private boolean solid(double px, double py, double pz) {
        return field_70170_p.func_180495_p(new BlockPos((int) Math.floor(px), (int) Math.floor(py), (int) Math.floor(pz))).func_185904_a().func_76220_a();
    }
}
