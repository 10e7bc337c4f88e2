// Stand-in for net.minecraft.util.text.ITextComponent (Minecraft 1.16.5 host, not available here).
package net.minecraft.util.text;

import java.util.*;
import java.util.function.*;
import java.io.*;

public interface ITextComponent extends ITextProperties {
    default IFormattableTextComponent func_230532_e_() { return null; }
    default String getString() { return null; }
}
