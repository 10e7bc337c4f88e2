// Stand-in for net.minecraft.util.text.IFormattableTextComponent (Minecraft 1.16.5 host, not available here).
package net.minecraft.util.text;

import java.util.*;
import java.util.function.*;
import java.io.*;

public interface IFormattableTextComponent extends ITextComponent {
    default IFormattableTextComponent func_230529_a_(ITextComponent a0) { return null; }
    default IFormattableTextComponent func_230530_a_(Style a0) { return null; }
    default IFormattableTextComponent func_240699_a_(TextFormatting a0) { return null; }
}
