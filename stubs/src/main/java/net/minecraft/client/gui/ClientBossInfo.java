// Stand-in for net.minecraft.client.gui.ClientBossInfo (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.gui;

import java.util.UUID;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.BossInfo;

/** A boss bar the server announced (the game builds it from SUpdateBossInfoPacket). */
public class ClientBossInfo extends BossInfo {
    public ClientBossInfo(UUID uniqueId, ITextComponent name, float percent) {
        super(uniqueId, name);
        this.percent = percent;
    }
}
