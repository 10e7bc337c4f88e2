package enough.mixin;

import enough.module.Marker;

import net.minecraft.entity.projectile.AbstractArrowEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Cast an arrow or trident to this interface to read whether it is stuck in a block.
 */
@Marker
@Mixin(AbstractArrowEntity.class)
public interface IArrowAccessor {
   @Accessor("field_70254_i")
   boolean isInGround();
}
