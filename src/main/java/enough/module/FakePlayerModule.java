/*
 * Spawns a client-side copy of mc.field_71439_g when enabled and removes it when disabled.
 * onEnable builds a RemoteClientPlayerEntity from a fixed GameProfile, copies state into it
 * through func_82149_j, three rotation fields and an NBT list of the inventory, gives it entity id
 * -666 and adds it to mc.field_71441_e. It also records the profile UUID string in the shared
 * UserTracker.onlineUuids list. onDisable removes the entity by that same id.
 */
package enough.module;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.RemoteClientPlayerEntity;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.nbt.ListNBT;

@RuntimeTag
public class FakePlayerModule extends Module {

    /**
     * Set on each successful onEnable; onDisable works by the id alone and never reads this field.
     */
    private RemoteClientPlayerEntity fakePlayer;
    private final UUID profileId = UUID.fromString("12345678-1234-1234-1234-1234567890ab");
    private final String profileName = "EnoughVisuals";

    public FakePlayerModule() {
        super("FakePlayer", Category.UTILITIES, "Спавнит фейк игрока");
    }

    @Override
    public void onEnable() {
        Minecraft mc = Minecraft.func_71410_x();
        // With no player or world there is nothing to copy, so the module switches itself back off
        // and returns before creating anything.
        if (mc.field_71439_g == null || mc.field_71441_e == null) {
            this.toggle();
            return;
        }

        GameProfile profile = new GameProfile(this.profileId, this.profileName);
        this.fakePlayer = new RemoteClientPlayerEntity(mc.field_71441_e, profile);

        this.fakePlayer.func_82149_j(mc.field_71439_g);

        this.fakePlayer.field_70759_as = mc.field_71439_g.field_70759_as;
        this.fakePlayer.field_70761_aq = mc.field_71439_g.field_70761_aq;
        this.fakePlayer.field_70125_A = mc.field_71439_g.field_70125_A;
        this.fakePlayer.func_70606_j(20.0f);

        // Копия инвентаря игрока через NBT
        this.fakePlayer.field_71071_by.func_70443_b(mc.field_71439_g.field_71071_by.func_70442_a(new ListNBT()));
        // Фиксированный id, по которому игрок удаляется при выключении
        int fakeId = -666;
        this.fakePlayer.func_145769_d(fakeId);

        try {
            if (mc.field_71441_e instanceof ClientWorld) {
                mc.field_71441_e.func_217408_a(fakeId, this.fakePlayer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The list is static and shared, so it is locked on itself; the contains check keeps
        // repeated enables from adding the UUID twice.
        synchronized (UserTracker.onlineUuids) {
            if (!UserTracker.onlineUuids.contains(this.profileId.toString())) {
                UserTracker.onlineUuids.add(this.profileId.toString());
            }
        }
    }

    @Override
    public void onDisable() {
        if (mc.field_71441_e instanceof ClientWorld) {
            // Must use the same literal as fakeId in onEnable, otherwise the spawned entity is not
            // found and stays in the world.
            mc.field_71441_e.func_217413_d(-666);
        }
    }

}
