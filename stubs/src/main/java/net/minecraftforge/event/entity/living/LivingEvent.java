// Stand-in for Forge's LivingEvent (host not available here).
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.LivingEntity;
import net.minecraftforge.event.entity.EntityEvent;

public class LivingEvent extends EntityEvent {
    /**
     * Lacks Forge's getEntityLiving accessor.
     */
    public LivingEvent(LivingEntity entity) {
        super(entity);
    }

    public static class LivingJumpEvent extends LivingEvent {
        public LivingJumpEvent(LivingEntity entity) {
            super(entity);
        }
    }
}
