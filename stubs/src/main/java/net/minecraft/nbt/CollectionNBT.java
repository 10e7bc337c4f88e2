// Stand-in for net.minecraft.nbt.CollectionNBT (Minecraft 1.16.5 host, not available here).
package net.minecraft.nbt;

import java.util.*;
import java.util.function.*;
import java.io.*;

public abstract class CollectionNBT<T extends INBT> extends AbstractList<T> implements INBT {
}
