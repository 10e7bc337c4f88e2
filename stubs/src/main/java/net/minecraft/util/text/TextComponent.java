// Stand-in for net.minecraft.util.text.TextComponent (Minecraft 1.16.5 host, not available here).
package net.minecraft.util.text;

import java.util.*;
import java.util.function.*;
import java.io.*;

public abstract class TextComponent implements IFormattableTextComponent {
}
