// Stand-in for net.minecraft.client.gui.screen.inventory.ContainerScreen (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.gui.screen.inventory;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import java.util.*;
import java.util.function.*;
import java.io.*;

public abstract class ContainerScreen<T extends Container> extends Screen {
    public Slot field_147006_u;
    public T func_212873_a_() { return null; }
    public Slot getSlotUnderMouse() { return null; }
}
