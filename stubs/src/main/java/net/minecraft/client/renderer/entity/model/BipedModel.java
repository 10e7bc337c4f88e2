// Stand-in for net.minecraft.client.renderer.entity.model.BipedModel (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer.entity.model;

import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.LivingEntity;
import java.util.*;
import java.util.function.*;
import java.io.*;

public class BipedModel<T extends LivingEntity> extends AgeableModel<T> {
    public ModelRenderer field_78116_c;
}
