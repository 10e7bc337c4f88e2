/*
 * On every player tick, sets the sprint flag of mc.field_71439_g through func_70031_b(true) when
 * canSprint allows it and func_70051_ag shows it is not already set. The KeepSprint setting is on
 * by default and decides whether the field_70123_F flag alone can block this.
 */
package enough.module;

import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

@RuntimeTag
public class AutoSprintModule extends Module {
   private final BooleanSetting keepSprintSetting = new BooleanSetting("KeepSprint", true);

   public AutoSprintModule() {
      super("AutoSprint", Category.UTILITIES, "Автоматический бег");
      this.addSettings(this.keepSprintSetting);
   }

   @SubscribeEvent
   public void onTick(TickEvent.PlayerTickEvent e) {
      // Both mc fields can be null before a world is loaded, so the tick does nothing until both
      // are set.
      if (this.mc.field_71439_g != null && this.mc.field_71441_e != null) {
         if (this.canSprint() && !this.mc.field_71439_g.func_70051_ag()) {
            this.mc.field_71439_g.func_70031_b(true);
         }

      }
   }

   /**
    * Checks run in order. First, if KeepSprint is off and field_70123_F is set, it returns false.
    * Next, it returns false if any of the three func_ checks is true. Then it requires forward
    * input above zero. Last comes the food-or-creative test.
    */
   private boolean canSprint() {
      if (!this.keepSprintSetting.getValue() && this.mc.field_71439_g.field_70123_F) {
         return false;
      } else if (!this.mc.field_71439_g.func_225608_bj_() && !this.mc.field_71439_g.func_184613_cA() && !this.mc.field_71439_g.func_203007_ba()) {
         // Forward input of exactly 0.0F counts as not moving forward. Only strictly positive
         // values pass.
         if (this.mc.field_71439_g.field_71158_b.field_192832_b <= 0.0F) {
            return false;
         } else {
            // Not enough food to sprint unless in creative mode
            return this.mc.field_71439_g.func_71024_bL().func_75116_a() > 6 || this.mc.field_71439_g.func_184812_l_();
         }
      } else {
         return false;
      }
   }
}
