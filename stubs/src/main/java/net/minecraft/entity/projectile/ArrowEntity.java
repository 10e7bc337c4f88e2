// Stand-in for net.minecraft.entity.projectile.ArrowEntity (Minecraft 1.16.5 host, not available here).
package net.minecraft.entity.projectile;

import java.util.*;
import java.util.function.*;
import java.io.*;

public class ArrowEntity extends AbstractArrowEntity {
}
