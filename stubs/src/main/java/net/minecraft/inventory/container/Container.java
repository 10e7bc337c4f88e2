// Stand-in for net.minecraft.inventory.container.Container (Minecraft 1.16.5 host, not available here).
package net.minecraft.inventory.container;

import java.util.*;
import java.util.function.*;
import java.io.*;

public abstract class Container {
    public int field_75152_c;
}
