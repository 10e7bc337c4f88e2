// Stand-in for net.minecraft.client.gui.overlay.BossOverlayGui (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.gui.overlay;

import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.ClientBossInfo;
import java.util.*;
import java.util.function.*;
import java.io.*;

public class BossOverlayGui extends AbstractGui {
    public Map<UUID, ClientBossInfo> field_184060_g;
}
