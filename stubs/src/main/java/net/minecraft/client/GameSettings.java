// Stand-in for net.minecraft.client.GameSettings (Minecraft 1.16.5 host, not available here).
package net.minecraft.client;

import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.settings.PointOfView;
import java.util.*;
import java.util.function.*;
import java.io.*;

public class GameSettings {
    public int field_151451_c;
    public KeyBinding field_74316_C;
    public double field_74333_Y;
    public boolean field_74336_f;
    public boolean field_74338_d;
    public double field_74341_c;
    public PointOfView func_243230_g() { return null; }
}
