/*
 * While enabled, holds mc.field_71474_y.field_74333_Y at 1000, and on disable restores the value
 * saved at enable time.
 */
package enough.module;

@RuntimeTag
public class FullBrightModule extends Module {
   private double savedGamma;

   public FullBrightModule() {
      super("FullBright", Category.VISUALS, "Повышает гамму");
   }

   @Override
   public void onEnable() {
      // The value is saved before it is overwritten so that onDisable can write it back.
      this.savedGamma = this.mc.field_71474_y.field_74333_Y;
      this.mc.field_71474_y.field_74333_Y = 1000.0D;
      super.onEnable();
   }

   @Override
   public void onDisable() {
      this.mc.field_71474_y.field_74333_Y = this.savedGamma;
      super.onDisable();
   }

   // Raise the gamma again if something lowered it
   @Override
   public void onUpdate() {
      // Values above 100 are left alone, so only a drop to 100 or below resets the value to 1000.
      if (this.mc.field_71474_y.field_74333_Y <= 100.0D) {
         this.mc.field_71474_y.field_74333_Y = 1000.0D;
      }
   }
}
