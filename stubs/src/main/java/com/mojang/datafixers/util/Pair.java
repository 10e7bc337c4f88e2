// Stand-in for com.mojang.datafixers.util.Pair (Minecraft 1.16.5 host, not available here).
package com.mojang.datafixers.util;

import java.util.*;
import java.util.function.*;
import java.io.*;

public class Pair<F, S> {
    public F getFirst() { return null; }
    public S getSecond() { return null; }
    public static <F, S> Pair<F,S> of(F a0, S a1) { return null; }
}
