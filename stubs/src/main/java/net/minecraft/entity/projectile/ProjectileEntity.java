// Stand-in for net.minecraft.entity.projectile.ProjectileEntity (Minecraft 1.16.5 host, not available here).
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import java.util.*;
import java.util.function.*;
import java.io.*;

public abstract class ProjectileEntity extends Entity {
}
