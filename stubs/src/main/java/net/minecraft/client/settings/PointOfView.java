// Stand-in for net.minecraft.client.settings.PointOfView (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.settings;

import java.util.*;
import java.util.function.*;
import java.io.*;

public enum PointOfView {
    ;
    public boolean func_243192_a() { return false; }
}
