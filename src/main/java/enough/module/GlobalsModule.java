/*
 * A visuals module that calls UserTracker.start() each time it is enabled, after the base class's
 * own enable handling.
 */
package enough.module;

@RuntimeTag
public class GlobalsModule extends Module {
   public GlobalsModule() {
      super("Globals", Category.VISUALS, "Показывает других пользователей мода");
   }

   @Override
   public void onEnable() {
      super.onEnable();
      UserTracker.start();
   }
}
