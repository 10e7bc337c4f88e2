// Stand-in for net.minecraft.client.network.play.NetworkPlayerInfo (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.network.play;

import com.mojang.authlib.GameProfile;

public class NetworkPlayerInfo {
    private final GameProfile gameProfile;
    /** The latency the server reports for this player, in ms. */
    public int responseTime;

    public NetworkPlayerInfo(GameProfile gameProfile, int responseTime) {
        this.gameProfile = gameProfile;
        this.responseTime = responseTime;
    }

    public GameProfile getGameProfile() {
        return gameProfile;
    }

    public int func_178853_c() {
        return responseTime;
    }
}
