// Stand-in for net.minecraft.client.resources.I18n (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.resources;

import java.util.IllegalFormatException;

public class I18n {
    /** No language files here: the key is its own translation, as the game shows a missing one. */
    public static String func_135052_a(String key, Object[] args) {
        try {
            return String.format(key, args);
        } catch (IllegalFormatException e) {
            return "Format error: " + key;
        }
    }
}
