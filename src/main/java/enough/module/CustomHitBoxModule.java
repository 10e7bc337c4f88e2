/*
 * Registers a module in the visuals category with four settings: a three-way mode, a colour that
 * defaults to opaque white, a size from 0.1 to 5.0 in 0.1 steps starting at 2.0, and a toggle that
 * is off by default.
 */
package enough.module;

import java.awt.Color;

@RuntimeTag
public class CustomHitBoxModule extends Module {
   private final ModeSetting modeSetting = new ModeSetting("1", "1", "2", "3");
   private final ColorSetting colorSetting = new ColorSetting("1", new Color(255, 255, 255, 255).getRGB());
   private final NumberSetting sizeSetting = new NumberSetting("2", 2.0D, 0.1D, 5.0D, 0.1D);
   private final BooleanSetting showHitboxSetting = new BooleanSetting("3", false);

   public CustomHitBoxModule() {
      super("CustomHitBox", Category.VISUALS, "locked");
      this.addSettings(this.modeSetting, this.colorSetting, this.sizeSetting, this.showHitboxSetting);
   }
}
