// Stand-in for net.minecraft.entity.item.TNTEntity (Minecraft 1.16.5 host, not available here).
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import java.util.*;
import java.util.function.*;
import java.io.*;

public class TNTEntity extends Entity {
    public int func_184535_k() { return 0; }
}
