// Stand-in for com.mojang.authlib.GameProfile (Minecraft 1.16.5 host, not available here).
package com.mojang.authlib;

import java.util.*;
import java.util.function.*;
import java.io.*;

public class GameProfile {
    public GameProfile(UUID a0, String a1) {}
    public GameProfile() {}
}
