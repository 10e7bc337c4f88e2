// Stand-in for net.minecraft.inventory.container.ClickType (Minecraft 1.16.5 host, not available here).
package net.minecraft.inventory.container;

import java.util.*;
import java.util.function.*;
import java.io.*;

public enum ClickType {
    QUICK_MOVE, SWAP;
}
