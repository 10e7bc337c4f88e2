// Stand-in for net.minecraft.util.text.ChatType (Minecraft 1.16.5 host, not available here).
package net.minecraft.util.text;

public enum ChatType {
    CHAT((byte) 0), SYSTEM((byte) 1), GAME_INFO((byte) 2);

    private final byte id;

    ChatType(byte id) {
        this.id = id;
    }

    public byte func_192583_a() {
        return id;
    }
}
