// Stand-in for net.minecraft.util.Util (Minecraft 1.16.5 host, not available here).
package net.minecraft.util;

import java.util.Locale;
import net.minecraft.client.main.Main;

public class Util {
    public static OS func_110647_a() {
        String s = System.getProperty("os.name").toLowerCase(Locale.ROOT);
        if (s.contains("win")) return OS.WINDOWS;
        if (s.contains("mac")) return OS.OSX;
        if (s.contains("solaris") || s.contains("sunos")) return OS.SOLARIS;
        if (s.contains("linux") || s.contains("unix")) return OS.LINUX;
        return OS.UNKNOWN;
    }

    public static enum OS {
        LINUX, SOLARIS, WINDOWS, OSX, UNKNOWN;

        /** The stand-in has no browser: the link is printed instead of opened. */
        public void func_195640_a(String url) {
            Main.print("[LINK] " + url);
        }
    }
}
