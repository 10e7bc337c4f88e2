// Stand-in for net.minecraft.client.gui.overlay.BossOverlayGui (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.gui.overlay;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.ClientBossInfo;
import net.minecraft.client.gui.FontRenderer;

public class BossOverlayGui extends AbstractGui {
    private final Minecraft client;
    private final Map<UUID, ClientBossInfo> field_184060_g = new LinkedHashMap<>();

    public BossOverlayGui(Minecraft client) {
        this.client = client;
    }

    /** A boss bar the server added (the game does this in read(SUpdateBossInfoPacket)). */
    public void add(ClientBossInfo info) {
        field_184060_g.put(info.getUniqueId(), info);
    }

    public void clearBossInfos() {
        field_184060_g.clear();
    }

    /** Each bar: its name centred above a 182 px bar. */
    public void render(MatrixStack ms) {
        int width = client.func_228018_at_().func_198107_o(), y = 12;
        FontRenderer font = client.field_71466_p;
        for (ClientBossInfo info : field_184060_g.values()) {
            int x = width / 2 - 91;
            // Plain rectangles in two fixed colours; the game draws textured bars in each bar's
            // own colour and overlay style.
            func_238467_a_(ms, x, y, x + 182, y + 5, 0xFF400040);
            func_238467_a_(ms, x, y, x + (int) (info.getPercent() * 183.0F), y + 5, 0xFFE000E0);
            font.func_243246_a(ms, info.func_186744_e(), width / 2.0F - font.func_238414_a_(info.func_186744_e()) / 2.0F, y - 9, 0xFFFFFF);
            y += 19;
            if (y >= client.func_228018_at_().func_198087_p() / 3) break;
        }
    }
}
