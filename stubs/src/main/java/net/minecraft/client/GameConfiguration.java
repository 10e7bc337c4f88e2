// Stand-in for net.minecraft.client.GameConfiguration (Minecraft 1.16.5 host, not available here).
package net.minecraft.client;

import java.io.File;

/** What the launcher passes in: the game folder and the window size. */
public class GameConfiguration {
    public final File gameDir;
    public final int width, height;

    public GameConfiguration(File gameDir, int width, int height) {
        this.gameDir = gameDir;
        this.width = width;
        this.height = height;
    }
}
