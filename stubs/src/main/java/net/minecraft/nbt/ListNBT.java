// Stand-in for net.minecraft.nbt.ListNBT (Minecraft 1.16.5 host, not available here).
package net.minecraft.nbt;

import java.util.*;
import java.util.function.*;
import java.io.*;

public class ListNBT extends CollectionNBT<INBT> {
    private final List<INBT> list = new ArrayList<>();
    public ListNBT() {}
    public INBT get(int index) { return list.get(index); }
    public int size() { return list.size(); }
    /**
     * Takes elements of mixed types, where the game's list throws on a type unlike that of its
     * elements.
     */
    public void add(int index, INBT element) { list.add(index, element); }
}
