// Stand-in for net.minecraft.item.Item (Minecraft 1.16.5 host, not available here).
package net.minecraft.item;

import net.minecraft.util.IItemProvider;
import net.minecraft.util.ResourceLocation;
import java.util.*;

public class Item implements IItemProvider {
    static final List<Item> REGISTRY = new ArrayList<>(); // an item's id is its place here
    private final ResourceLocation name;
    private final int maxDamage;

    public Item(String name) { this(name, 0); }
    public Item(String name, int maxDamage) {
        this.name = new ResourceLocation(name);
        this.maxDamage = maxDamage;
        REGISTRY.add(this);
    }
    public static int func_150891_b(Item item) { return REGISTRY.indexOf(item); }
    public ResourceLocation getRegistryName() { return name; }
    public Item func_199767_j() { return this; }
    public int getMaxDamage() { return maxDamage; }
    /** The English name, made from the registry path: "totem_of_undying" gives "Totem Of Undying". */
    public String getName() {
        StringBuilder sb = new StringBuilder();
        for (String word : name.func_110623_a().split("_")) sb.append(sb.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        return sb.toString();
    }
    public String toString() { return name.func_110623_a(); }
}
