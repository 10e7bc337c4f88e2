// Stand-in for Forge EventBus's Cancelable (host not available here); subclasses of a cancelable event are cancelable too.
package net.minecraftforge.eventbus.api;

import java.lang.annotation.*;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Cancelable {
}
