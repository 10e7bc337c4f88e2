// Stand-in for net.minecraft.entity.LivingEntity (Minecraft 1.16.5 host, not available here).
package net.minecraft.entity;

import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import java.util.*;

public abstract class LivingEntity extends Entity {
    private float health = 20.0f;
    public int field_70737_aN; // hurtTime
    public int field_70725_aQ; // deathTime
    public float field_70759_as, field_70758_at; // rotationYawHead, prev
    public float field_70761_aq, field_70760_ar; // renderYawOffset, prev
    public boolean field_82175_bq; // isSwingInProgress
    public int field_110158_av; // swingProgressInt
    public float field_70733_aJ, field_70732_aI; // swingProgress, prev
    public Hand field_184622_au; // swingingHand
    public int field_184617_aD; // ticksSinceLastSwing
    private final Map<Effect, EffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlotType, ItemStack> equipment = new EnumMap<>(EquipmentSlotType.class);

    protected LivingEntity(World world, float width, float height) { super(world, width, height); }

    public float func_110143_aJ() { return health; }
    public float func_110138_aP() { return 20.0f; }
    public void func_70606_j(float health) { this.health = Math.max(0, Math.min(func_110138_aP(), health)); }
    /** isDead (health at or below zero). */
    public boolean func_233643_dh_() { return health <= 0; }
    @Override public boolean func_70089_S() { return super.func_70089_S() && health > 0; }
    @Override public boolean func_70097_a(DamageSource source, float amount) {
        if (!func_70089_S()) return false;
        // Damage is taken in full, with no invulnerability ticks, armour, knockback or Forge
        // damage events as in the game.
        func_70606_j(health - amount);
        field_70737_aN = 10;
        return true;
    }

    public Collection<EffectInstance> func_70651_bq() { return effects.values(); }
    /**
     * This always replaces the old effect and returns true; the game merges a new effect into an
     * existing one and can refuse it.
     */
    public boolean func_195064_c(EffectInstance effect) { effects.put(effect.func_188419_a(), effect); return true; }

    public ItemStack func_184582_a(EquipmentSlotType slot) { return equipment.getOrDefault(slot, ItemStack.field_190927_a); }
    public void func_184201_a(EquipmentSlotType slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack func_184614_ca() { return func_184582_a(EquipmentSlotType.MAINHAND); }
    public ItemStack func_184592_cb() { return func_184582_a(EquipmentSlotType.OFFHAND); }
    public HandSide func_184591_cq() { return HandSide.RIGHT; }
    /** getItemInUseCount and isElytraFlying: using items and flying aren't modelled here. */
    public int func_184605_cv() { return 0; }
    /** getActiveHand: the main hand while no hand is in use, as in the game. */
    public Hand func_184600_cs() { return Hand.MAIN_HAND; }
    public boolean func_184613_cA() { return false; }

    /** swingArm: starts the arm swing animation. */
    public void func_184609_a(Hand hand) {
        if (!field_82175_bq || field_110158_av >= 3 || field_110158_av < 0) {
            field_110158_av = -1;
            field_82175_bq = true;
            field_184622_au = hand;
        }
    }
    /** getSwingProgress. */
    public float func_70678_g(float pt) {
        float d = field_70733_aJ - field_70732_aI;
        return field_70732_aI + (d < 0 ? d + 1 : d) * pt;
    }

    /** jump: lifts the entity and tells Forge, as the game does. */
    public void func_70664_aZ() {
        // Lift is always 0.42, without the game's jump boost addition or sprint-jump forward push.
        func_213293_j(func_213322_ci().field_72450_a, 0.42, func_213322_ci().field_72449_c);
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
    }

    @Override protected double gravity() { return 0.08; }

    @Override public void func_70071_h_() {
        field_70758_at = field_70759_as;
        field_70760_ar = field_70761_aq;
        super.func_70071_h_();
        if (field_70737_aN > 0) field_70737_aN--;
        if (func_233643_dh_() && ++field_70725_aQ >= 20) func_70106_y();
        for (Iterator<EffectInstance> it = effects.values().iterator(); it.hasNext(); ) {
            EffectInstance effect = it.next();
            effect.tick();
            if (effect.func_76459_b() <= 0) it.remove();
        }
        field_184617_aD++;
        field_70732_aI = field_70733_aJ;
        // The swing always lasts 6 ticks; in the game Haste shortens it and Mining Fatigue
        // lengthens it.
        if (field_82175_bq && ++field_110158_av >= 6) { field_110158_av = 0; field_82175_bq = false; }
        if (!field_82175_bq) field_110158_av = 0;
        field_70733_aJ = field_110158_av / 6.0f;
    }
}
