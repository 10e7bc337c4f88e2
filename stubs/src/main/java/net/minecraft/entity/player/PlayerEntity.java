// Stand-in for net.minecraft.entity.player.PlayerEntity (Minecraft 1.16.5 host, not available here).
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.PlayerContainer;
import net.minecraft.item.ItemStack;
import net.minecraft.item.SwordItem;
import net.minecraft.util.CooldownTracker;
import net.minecraft.util.DamageSource;
import net.minecraft.util.FoodStats;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

public abstract class PlayerEntity extends LivingEntity {
    private final GameProfile profile;
    public PlayerInventory field_71071_by = new PlayerInventory(this);
    public final PlayerContainer field_71069_bz = new PlayerContainer(field_71071_by); // container
    public Container field_71070_bA = field_71069_bz; // openContainer
    public float field_71106_cc; // experience (0..1 of the bar)
    public int field_71068_ca; // experienceLevel
    public float field_71107_bF, field_71109_bG; // prevCameraYaw, cameraYaw
    public boolean creative;
    private final CooldownTracker cooldownTracker = new CooldownTracker();
    private final FoodStats foodStats = new FoodStats();

    protected PlayerEntity(World world, GameProfile profile) {
        super(world, 0.6f, 1.8f);
        this.profile = profile;
        func_184221_a(profile.getId());
    }

    @Override public ITextComponent func_200200_C_() { return new StringTextComponent(profile.getName()); }
    @Override public float func_70047_e() { return func_225608_bj_() ? 1.27f : 1.62f; }
    public void func_146105_b(ITextComponent message, boolean actionBar) { }
    public CooldownTracker func_184811_cZ() { return cooldownTracker; }
    public FoodStats func_71024_bL() { return foodStats; }
    public boolean func_184812_l_() { return creative; }

    @Override public ItemStack func_184582_a(EquipmentSlotType slot) {
        if (slot == EquipmentSlotType.MAINHAND) return field_71071_by.func_70448_g();
        if (slot == EquipmentSlotType.OFFHAND) return field_71071_by.field_184439_c.get(0);
        return field_71071_by.field_70460_b.get(slot.func_188454_b());
    }
    @Override public void func_184201_a(EquipmentSlotType slot, ItemStack stack) {
        if (slot == EquipmentSlotType.MAINHAND) field_71071_by.field_70462_a.set(field_71071_by.field_70461_c, stack);
        else if (slot == EquipmentSlotType.OFFHAND) field_71071_by.field_184439_c.set(0, stack);
        else field_71071_by.field_70460_b.set(slot.func_188454_b(), stack);
    }

    /** getCooledAttackStrength: 0..1 as the attack cooldown (a sword 12.5 ticks, a hand 5) fills. */
    public float func_184825_o(float adjustTicks) {
        // Any non-sword, axes included, gets the hand's 5 ticks; the game derives the period from
        // attack speed.
        float period = func_184614_ca().func_77973_b() instanceof SwordItem ? 12.5f : 5.0f;
        return Math.max(0, Math.min(1, (field_184617_aD + adjustTicks) / period));
    }
    /** attackTargetEntityWithCurrentItem: Forge's AttackEntityEvent first; if not cancelled the target takes 2 damage. */
    public void func_71059_n(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target))) return;
        // Damage is always 2, with none of the game's weapon, enchantment, critical, sweep or
        // knockback handling.
        target.func_70097_a(DamageSource.func_76365_a(this), 2.0f);
        field_184617_aD = 0;
    }

    @Override public void func_70071_h_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START));
        super.func_70071_h_();
        cooldownTracker.func_185144_a();
        field_71107_bF = field_71109_bG;
        double mx = func_213322_ci().field_72450_a, mz = func_213322_ci().field_72449_c;
        float bob = func_233570_aj_() && !func_233643_dh_() ? (float) Math.min(0.1, Math.sqrt(mx * mx + mz * mz)) : 0;
        field_71109_bG += (bob - field_71109_bG) * 0.4f;
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END));
    }
}
