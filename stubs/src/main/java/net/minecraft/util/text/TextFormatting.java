// Stand-in for net.minecraft.util.text.TextFormatting (Minecraft 1.16.5 host, not available here).
package net.minecraft.util.text;

import java.util.*;
import java.util.function.*;
import java.io.*;

public enum TextFormatting {
    AQUA, GOLD, GRAY, GREEN, RED, RESET, WHITE, YELLOW;
}
