// Stand-in for net.minecraft.util.text.StringTextComponent (Minecraft 1.16.5 host, not available here).
package net.minecraft.util.text;

import java.util.*;
import java.util.function.*;
import java.io.*;

public class StringTextComponent extends TextComponent {
    public StringTextComponent(String a0) {}
    public StringTextComponent() {}
}
