// Stand-in for net.minecraft.util.text.ChatType (Minecraft 1.16.5 host, not available here).
package net.minecraft.util.text;

import java.util.*;
import java.util.function.*;
import java.io.*;

public enum ChatType {
    ;
    public byte func_192583_a() { return (byte) 0; }
}
