// Stand-in for net.minecraft.entity.Entity (Minecraft 1.16.5 host, not available here).
package net.minecraft.entity;

import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import java.util.*;
import java.util.function.*;
import java.io.*;

public abstract class Entity {
    public boolean field_70123_F;
    public float field_70125_A;
    public double field_70136_U;
    public double field_70137_T;
    public float field_70140_Q;
    public float field_70141_P;
    public double field_70142_S;
    public double field_70166_s;
    public double field_70167_r;
    public double field_70169_q;
    public World field_70170_p;
    public float field_70177_z;
    public UUID func_110124_au() { return null; }
    public void func_145747_a(ITextComponent a0, UUID a1) { }
    public void func_145769_d(int a0) { }
    public int func_145782_y() { return 0; }
    public Direction func_174811_aO() { return null; }
    public Vector3d func_174824_e(float a0) { return null; }
    public ITextComponent func_200200_C_() { return null; }
    public boolean func_203007_ba() { return false; }
    public float func_213302_cg() { return 0f; }
    public Vector3d func_213303_ch() { return null; }
    public float func_213311_cf() { return 0f; }
    public Vector3d func_213322_ci() { return null; }
    public boolean func_225608_bj_() { return false; }
    public double func_226277_ct_() { return 0d; }
    public double func_226278_cu_() { return 0d; }
    public double func_226281_cx_() { return 0d; }
    public boolean func_233570_aj_() { return false; }
    public BlockPos func_233580_cy_() { return null; }
    public void func_70031_b(boolean a0) { }
    public Vector3d func_70040_Z() { return null; }
    public float func_70047_e() { return 0f; }
    public boolean func_70051_ag() { return false; }
    public boolean func_70089_S() { return false; }
    public double func_70092_e(double a0, double a1, double a2) { return 0d; }
    public Vector3d func_70676_i(float a0) { return null; }
    public void func_82149_j(Entity a0) { }
    public boolean func_82150_aj() { return false; }
}
