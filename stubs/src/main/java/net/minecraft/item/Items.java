// Stand-in for net.minecraft.item.Items (Minecraft 1.16.5 host, not available here).
package net.minecraft.item;

import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.util.ResourceLocation;

/**
 * Ids from Item.func_150891_b follow the order items are created here, not the game's registry
 * numbering.
 */
public class Items {
    public static final Item field_190931_a = new Item("air");
    public static final Item field_151061_bv = new Item("ender_eye");
    public static final Item field_151079_bi = new EnderPearlItem("ender_pearl");
    public static final Item field_151098_aY = new Item("filled_map");
    public static final Item field_151102_aT = new Item("sugar");
    public static final Item field_151153_ao = new Item("golden_apple");
    public static final Item field_185160_cR = new ElytraItem("elytra", 432);
    public static final Item field_185161_cS = new Item("chorus_fruit");
    public static final Item field_190929_cY = new Item("totem_of_undying");
    public static final Item field_196184_dx = new Item("player_head");
    public static final Item field_203180_bP = new Item("dried_kelp");
    public static final Item field_204840_eX = new Item("phantom_membrane");
    public static final Item field_222114_py = new CrossbowItem("crossbow", 465);
    public static final Item field_234760_kn_ = new Item("netherite_scrap");

    // More items the host can give; the mod reaches them only through their classes.
    static {
        new BowItem("bow", 384);
        new TridentItem("trident", 250);
        new SnowballItem("snowball");
        new EggItem("egg");
        new SplashPotionItem("splash_potion");
        new LingeringPotionItem("lingering_potion");
        new Item("experience_bottle");
        new SwordItem("diamond_sword", 1561);
        new SwordItem("netherite_sword", 2031);
        String[] pieces = {"helmet", "chestplate", "leggings", "boots"};
        EquipmentSlotType[] slots = {EquipmentSlotType.HEAD, EquipmentSlotType.CHEST, EquipmentSlotType.LEGS, EquipmentSlotType.FEET};
        int[] durability = {11, 16, 15, 13};
        String[] materials = {"iron", "diamond", "netherite"};
        int[] factor = {15, 33, 37};
        for (int m = 0; m < materials.length; m++)
            for (int i = 0; i < 4; i++) new ArmorItem(materials[m] + "_" + pieces[i], slots[i], durability[i] * factor[m]);
    }

    /** The item registered under the name ("diamond_chestplate" or "minecraft:diamond_chestplate"), or null. */
    public static Item byName(String name) {
        ResourceLocation id = new ResourceLocation(name);
        for (Item item : Item.REGISTRY) if (item.getRegistryName().equals(id)) return item;
        // An unknown name gives null here, where the game's item registry gives air.
        return null;
    }
}
