// Stand-in for net.minecraft.client.network.play.ClientPlayNetHandler (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.network.play;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.network.IPacket;
import net.minecraft.util.text.ChatType;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.common.MinecraftForge;

/** The client side of the connection; there is no server here, so what would be sent is printed. */
public class ClientPlayNetHandler {
    private final Minecraft client;
    private final GameProfile profile;
    private final Map<UUID, NetworkPlayerInfo> playerInfoMap = new HashMap<>();

    public ClientPlayNetHandler(Minecraft client, GameProfile profile) {
        this.client = client;
        this.profile = profile;
        // This stub puts the player's own entry, with latency 0, in the map from the start; in the
        // game the map begins empty and is filled from the server's player-list packets.
        playerInfoMap.put(profile.getId(), new NetworkPlayerInfo(profile, 0));
    }

    public GameProfile getGameProfile() {
        return profile;
    }

    /** Prints `[PACKET] <name> <field>=<value>...`. */
    public void func_147297_a(IPacket<?> packet) {
        StringBuilder sb = new StringBuilder("[PACKET] ").append(packet.getClass().getSimpleName());
        for (Field f : packet.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            try {
                f.setAccessible(true);
                sb.append(' ').append(f.getName()).append('=').append(f.get(packet));
            } catch (ReflectiveOperationException | RuntimeException e) {
                sb.append(' ').append(f.getName()).append("=?");
            }
        }
        Main.print(sb.toString());
    }

    public NetworkPlayerInfo func_175102_a(UUID id) {
        return playerInfoMap.get(id);
    }

    /** A chat line arriving from the server, as handleChat does with Forge's ClientChatReceivedEvent. */
    public void handleChat(ChatType type, ITextComponent message) {
        ClientChatReceivedEvent event = new ClientChatReceivedEvent(type, message);
        if (MinecraftForge.EVENT_BUS.post(event) || event.getMessage() == null) return;
        // Every chat type, GAME_INFO included, goes to the chat list here, while the game shows
        // GAME_INFO above the hotbar.
        client.field_71456_v.func_146158_b().func_146227_a(event.getMessage());
    }
}
