// Stand-in for net.minecraft.item.ItemStack (Minecraft 1.16.5 host, not available here).
package net.minecraft.item;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

public final class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack(null); // EMPTY
    private final Item item;
    private int count, damage;

    public ItemStack(IItemProvider item) { this(item, 1); }
    public ItemStack(IItemProvider item, int count) {
        this.item = item == null ? null : item.func_199767_j();
        this.count = count;
    }
    public boolean func_190926_b() { return item == null || item == Items.field_190931_a || count <= 0; }
    public Item func_77973_b() { return func_190926_b() ? Items.field_190931_a : item; }
    public int func_190916_E() { return func_190926_b() ? 0 : count; }
    public void func_190920_e(int count) { this.count = count; }
    public void func_190918_g(int amount) { count -= amount; }
    public int func_77952_i() { return damage; }
    /**
     * Takes any value, where the game's setDamage clamps negative damage to zero.
     */
    public void func_196085_b(int damage) { this.damage = damage; }
    public int func_77958_k() { return func_77973_b().getMaxDamage(); }
    public boolean func_77984_f() { return !func_190926_b() && func_77958_k() > 0; }
    public ITextComponent func_200301_q() { return new StringTextComponent(func_77973_b().getName()); }
    /**
     * Copying an empty stack makes a new empty object here, where the game returns the shared
     * EMPTY stack.
     */
    public ItemStack func_77946_l() {
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        return copy;
    }
    /** write: id, Count and Damage into the tag. */
    public CompoundNBT func_77955_b(CompoundNBT tag) {
        tag.func_74778_a("id", func_77973_b().getRegistryName().toString());
        // The game writes Count as a byte and keeps Damage inside the stack's tag, not beside id.
        tag.func_74768_a("Count", count);
        tag.func_74768_a("Damage", damage);
        return tag;
    }
    /** read: the stack a tag written by func_77955_b holds. */
    public static ItemStack func_199557_a(CompoundNBT tag) {
        ItemStack stack = new ItemStack(Items.byName(tag.func_74779_i("id")), tag.func_74762_e("Count"));
        stack.damage = tag.func_74762_e("Damage");
        return stack;
    }
    public String toString() { return func_190916_E() + " " + func_77973_b(); }
}
