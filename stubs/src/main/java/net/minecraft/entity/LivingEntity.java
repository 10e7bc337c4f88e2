// Stand-in for net.minecraft.entity.LivingEntity (Minecraft 1.16.5 host, not available here).
package net.minecraft.entity;

import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.EffectInstance;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import java.util.*;
import java.util.function.*;
import java.io.*;

public abstract class LivingEntity extends Entity {
    public int field_70725_aQ;
    public int field_70737_aN;
    public float field_70759_as;
    public float field_70760_ar;
    public float field_70761_aq;
    public float func_110138_aP() { return 0f; }
    public float func_110143_aJ() { return 0f; }
    public ItemStack func_184582_a(EquipmentSlotType a0) { return null; }
    public HandSide func_184591_cq() { return null; }
    public ItemStack func_184592_cb() { return null; }
    public int func_184605_cv() { return 0; }
    public void func_184609_a(Hand a0) { }
    public boolean func_184613_cA() { return false; }
    public ItemStack func_184614_ca() { return null; }
    public boolean func_233643_dh_() { return false; }
    public void func_70606_j(float a0) { }
    public Collection<EffectInstance> func_70651_bq() { return null; }
}
