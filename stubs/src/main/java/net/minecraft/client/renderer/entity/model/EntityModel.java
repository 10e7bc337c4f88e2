// Stand-in for net.minecraft.client.renderer.entity.model.EntityModel (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer.entity.model;

import net.minecraft.client.renderer.model.Model;
import net.minecraft.entity.Entity;
import java.util.*;
import java.util.function.*;
import java.io.*;

public abstract class EntityModel<T extends Entity> extends Model {
}
