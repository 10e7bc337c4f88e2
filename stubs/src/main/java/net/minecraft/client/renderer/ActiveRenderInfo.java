// Stand-in for net.minecraft.client.renderer.ActiveRenderInfo (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Quaternion;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraft.world.IBlockReader;

/** The camera: at the entity's eyes, in third person moved back along its look until a block is in the way (at most 4). */
public class ActiveRenderInfo {
    private IBlockReader world;
    private Entity renderViewEntity;
    private boolean thirdPerson;
    private Vector3d pos = Vector3d.field_186680_a;
    private Vector3f look = new Vector3f(0.0F, 0.0F, 1.0F), up = new Vector3f(0.0F, 1.0F, 0.0F), left = new Vector3f(1.0F, 0.0F, 0.0F);
    private float pitch, yaw;
    private Quaternion rotation = new Quaternion(0.0F, 0.0F, 0.0F, 1.0F);

    public void setup(IBlockReader world, Entity entity, boolean thirdPerson, boolean inverseView, float partialTicks) {
        this.world = world;
        this.renderViewEntity = entity;
        this.thirdPerson = thirdPerson;
        func_216776_a(MathHelper.func_219799_g(partialTicks, entity.field_70126_B, entity.field_70177_z), MathHelper.func_219799_g(partialTicks, entity.field_70127_C, entity.field_70125_A));
        // Eye height is read as it is now, not blended over the tick as the game does, and a
        // sleeping entity gets no bed-facing view.
        func_216775_b(MathHelper.func_219803_d(partialTicks, entity.field_70169_q, entity.func_226277_ct_()),
                MathHelper.func_219803_d(partialTicks, entity.field_70167_r, entity.func_226278_cu_()) + entity.func_70047_e(),
                MathHelper.func_219803_d(partialTicks, entity.field_70166_s, entity.func_226281_cx_()));
        if (thirdPerson) {
            if (inverseView) func_216776_a(yaw + 180.0F, -pitch);
            func_216782_a(-func_216779_a(4.0D), 0.0D, 0.0D);
        }
    }

    /** setDirection */
    protected void func_216776_a(float yaw, float pitch) {
        this.pitch = pitch;
        this.yaw = yaw;
        rotation = new Quaternion(0.0F, 0.0F, 0.0F, 1.0F);
        rotation.func_195890_a(Vector3f.field_229181_d_.func_229187_a_(-yaw));
        rotation.func_195890_a(Vector3f.field_229179_b_.func_229187_a_(pitch));
        look = new Vector3f(0.0F, 0.0F, 1.0F);
        look.func_214905_a(rotation);
        up = new Vector3f(0.0F, 1.0F, 0.0F);
        up.func_214905_a(rotation);
        left = new Vector3f(1.0F, 0.0F, 0.0F);
        left.func_214905_a(rotation);
    }

    /** setPosition */
    protected void func_216775_b(double x, double y, double z) { pos = new Vector3d(x, y, z); }

    /** calcCameraDistance: the distance back along the look that eight rays around the eye travel before a block. */
    protected double func_216779_a(double startingDistance) {
        for (int i = 0; i < 8; ++i) {
            float f = ((i & 1) * 2 - 1) * 0.1F, f1 = ((i >> 1 & 1) * 2 - 1) * 0.1F, f2 = ((i >> 2 & 1) * 2 - 1) * 0.1F;
            Vector3d from = pos.func_72441_c(f, f1, f2);
            Vector3d to = new Vector3d(pos.field_72450_a - look.func_195899_a() * startingDistance + f + f2,
                    pos.field_72448_b - look.func_195900_b() * startingDistance + f1, pos.field_72449_c - look.func_195902_c() * startingDistance + f2);
            RayTraceResult result = world.func_217299_a(new RayTraceContext(from, to, RayTraceContext.BlockMode.VISUAL, RayTraceContext.FluidMode.NONE, renderViewEntity));
            if (result.func_216346_c() != RayTraceResult.Type.MISS) {
                startingDistance = Math.min(startingDistance, result.func_216347_e().func_72438_d(pos));
            }
        }
        return startingDistance;
    }

    /** movePosition: along look, up and left. */
    protected void func_216782_a(double distanceOffset, double verticalOffset, double horizontalOffset) {
        pos = pos.func_72441_c(look.func_195899_a() * distanceOffset + up.func_195899_a() * verticalOffset + left.func_195899_a() * horizontalOffset,
                look.func_195900_b() * distanceOffset + up.func_195900_b() * verticalOffset + left.func_195900_b() * horizontalOffset,
                look.func_195902_c() * distanceOffset + up.func_195902_c() * verticalOffset + left.func_195902_c() * horizontalOffset);
    }

    public Vector3d func_216785_c() { return pos; }
    public Quaternion func_227995_f_() { return rotation; }
    public float func_216777_e() { return pitch; }
    public float func_216778_f() { return yaw; }
    public Entity getRenderViewEntity() { return renderViewEntity; }
    public boolean isThirdPerson() { return thirdPerson; }
}
