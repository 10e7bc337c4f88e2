// Stand-in for net.minecraft.client.gui.ClientBossInfo (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.gui;

import net.minecraft.world.BossInfo;
import java.util.*;
import java.util.function.*;
import java.io.*;

public class ClientBossInfo extends BossInfo {
}
