// Stand-in for net.minecraft.client.gui.IGuiEventListener (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.gui;

import java.util.*;
import java.util.function.*;
import java.io.*;

public interface IGuiEventListener {
    default boolean func_231042_a_(char a0, int a1) { return false; }
    default boolean func_231043_a_(double a0, double a1, double a2) { return false; }
    default boolean func_231044_a_(double a0, double a1, int a2) { return false; }
    default boolean func_231047_b_(double a0, double a1) { return false; }
}
