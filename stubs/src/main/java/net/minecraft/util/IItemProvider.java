// Stand-in for net.minecraft.util.IItemProvider (Minecraft 1.16.5 host, not available here).
package net.minecraft.util;

import java.util.*;
import java.util.function.*;
import java.io.*;

public interface IItemProvider {
}
