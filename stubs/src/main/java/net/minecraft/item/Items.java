// Stand-in for net.minecraft.item.Items (Minecraft 1.16.5 host, not available here).
package net.minecraft.item;

import java.util.*;
import java.util.function.*;
import java.io.*;

public class Items {
    public static Item field_151061_bv;
    public static Item field_151079_bi;
    public static Item field_151098_aY;
    public static Item field_151102_aT;
    public static Item field_151153_ao;
    public static Item field_185160_cR;
    public static Item field_185161_cS;
    public static Item field_190929_cY;
    public static Item field_196184_dx;
    public static Item field_203180_bP;
    public static Item field_204840_eX;
    public static Item field_222114_py;
    public static Item field_234760_kn_;
}
