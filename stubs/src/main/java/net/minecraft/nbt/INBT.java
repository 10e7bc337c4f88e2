// Stand-in for net.minecraft.nbt.INBT (Minecraft 1.16.5 host, not available here).
package net.minecraft.nbt;

import java.util.*;
import java.util.function.*;
import java.io.*;

public interface INBT {
}
