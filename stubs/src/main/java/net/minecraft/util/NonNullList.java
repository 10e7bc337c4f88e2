// Stand-in for net.minecraft.util.NonNullList (Minecraft 1.16.5 host, not available here).
package net.minecraft.util;

import java.util.*;
import java.util.function.*;
import java.io.*;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;
    private NonNullList(List<E> list) { this.list = list; }
    /**
     * Unlike the game, a null fill is not rejected here.
     */
    @SuppressWarnings("unchecked")
    public static <E> NonNullList<E> func_191197_a(int size, E fill) { return new NonNullList<>(new ArrayList<>(Collections.nCopies(size, fill))); }
    public E get(int index) { return list.get(index); }
    public E set(int index, E element) { return list.set(index, Objects.requireNonNull(element)); }
    public int size() { return list.size(); }
}
