// Stand-in for net.minecraft.client.audio.SoundHandler (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.audio;

import java.util.*;
import java.util.function.*;
import java.io.*;

public class SoundHandler {
    public void func_147682_a(ISound a0) { }
}
