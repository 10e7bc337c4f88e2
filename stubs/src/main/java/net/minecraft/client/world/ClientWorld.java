// Stand-in for net.minecraft.client.world.ClientWorld (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.world;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.entity.player.RemoteClientPlayerEntity;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EnderPearlEntity;
import net.minecraft.entity.item.ExperienceBottleEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.item.TNTEntity;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.entity.projectile.*;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import java.util.*;

public class ClientWorld extends World {
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private int nextId = 1;

    /** Adds the entity under the next free id (1, 2, 3...) and returns that id. */
    public int add(Entity entity) {
        int id = nextId++;
        func_217411_a(id, entity);
        return id;
    }
    /** addEntity. */
    public void func_217411_a(int id, Entity entity) {
        entity.func_145769_d(id);
        entities.put(id, entity);
    }
    public void func_217408_a(int id, AbstractClientPlayerEntity player) { func_217411_a(id, player); }
    public void func_217413_d(int id) {
        Entity entity = entities.remove(id);
        if (entity != null) entity.func_70106_y();
    }
    public Iterable<Entity> func_217416_b() { return entities.values(); }
    public Entity func_73045_a(int id) { return entities.get(id); }

    /** One game tick: the clock advances and every entity ticks; removed ones leave the world. */
    public void tickEntities() {
        dayTime++;
        for (Entity entity : new ArrayList<>(entities.values())) {
            if (!entity.field_70128_L) entity.func_70071_h_();
        }
        entities.values().removeIf(e -> e.field_70128_L);
    }

    /** Creates an entity of the given kind at x, y, z and adds it to the world. */
    public Entity spawn(String kind, double x, double y, double z) {
        // Neither add nor spawn exists on the game's ClientWorld.
        Entity e;
        switch (kind) {
            case "tnt": e = new TNTEntity(this); break;
            case "item": e = new ItemEntity(this, new ItemStack(Items.field_151153_ao)); break;
            case "arrow": e = new ArrowEntity(this); break;
            case "pearl": e = new EnderPearlEntity(this); break;
            case "snowball": e = new SnowballEntity(this); break;
            case "egg": e = new EggEntity(this); break;
            case "potion": e = new PotionEntity(this); break;
            case "xpbottle": e = new ExperienceBottleEntity(this); break;
            case "trident": e = new TridentEntity(this); break;
            case "fireball": e = new FireballEntity(this); break;
            case "zombie": e = new ZombieEntity(this); break;
            case "player": e = new RemoteClientPlayerEntity(this, new GameProfile(UUID.randomUUID(), "Player" + nextId)); break;
            default: throw new IllegalArgumentException("Unknown entity kind: " + kind);
        }
        e.func_70012_b(x, y, z, 0, 0);
        add(e);
        return e;
    }

    /** Plains sky colour, darkened by night, rain and thunder as the game does. */
    public Vector3d getSkyColor(BlockPos pos, float partialTicks) {
        double d0 = getDayTime() / 24000.0 - 0.25;
        d0 -= Math.floor(d0);
        double angle = (d0 * 2 + (0.5 - Math.cos(d0 * Math.PI) / 2)) / 3;
        float light = (float) Math.max(0, Math.min(1, Math.cos(angle * Math.PI * 2) * 2 + 0.5));
        float r = 120 / 255f * light, g = 167 / 255f * light, b = light;
        float rain = getRainLevel(partialTicks), thunder = getThunderLevel(partialTicks);
        if (rain > 0) {
            float gray = (r * 0.3f + g * 0.59f + b * 0.11f) * 0.6f, k = 1 - rain * 0.75f;
            r = r * k + gray * (1 - k); g = g * k + gray * (1 - k); b = b * k + gray * (1 - k);
        }
        if (thunder > 0) {
            float gray = (r * 0.3f + g * 0.59f + b * 0.11f) * 0.2f, k = 1 - thunder * 0.75f;
            r = r * k + gray * (1 - k); g = g * k + gray * (1 - k); b = b * k + gray * (1 - k);
        }
        // The sky here has no lightning flash brightening and always uses the plains colour, where
        // the game blends nearby biome colours and brightens the sky during a flash.
        return new Vector3d(r, g, b);
    }
}
