// Stand-in for net.minecraft.client.audio.LocatableSound (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.audio;

import java.util.*;
import java.util.function.*;
import java.io.*;

public abstract class LocatableSound implements ISound {
}
