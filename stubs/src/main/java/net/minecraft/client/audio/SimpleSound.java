// Stand-in for net.minecraft.client.audio.SimpleSound (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.audio;

import net.minecraft.util.SoundEvent;
import java.util.*;
import java.util.function.*;
import java.io.*;

public class SimpleSound extends LocatableSound {
    public static SimpleSound func_184371_a(SoundEvent a0, float a1) { return null; }
}
