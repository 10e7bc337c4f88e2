// Stand-in for net.minecraft.client.audio.ISound (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.audio;

import java.util.*;
import java.util.function.*;
import java.io.*;

public interface ISound {
}
