/*
 * Offers static checks that other code can call to decide whether and how to tint a living entity.
 * shouldApplyHitColor finds the live module through Enough.instance.modulesManager. It returns
 * true only when the module is enabled and the entity is non-null with a positive field_70737_aN
 * or field_70725_aQ. isSolidMode and isOverlayMode test the shared mode setting.
 */
package enough.module;

import enough.Enough;

import java.awt.Color;

import net.minecraft.entity.LivingEntity;

@RuntimeTag
public class HitColorModule extends Module {
   public static ModeSetting modeSetting = new ModeSetting("Режим", "Overlay", "Solid", "Overlay");
   /**
    * The default colour is red with an alpha of 150 out of 255, so the tint is partly transparent.
    */
   public static ColorSetting colorSetting = new ColorSetting("Цвет", new Color(255, 0, 0, 150).getRGB());

   public HitColorModule() {
      super("HitColor", Category.VISUALS, "Меняет цвет игрока при ударе");
      this.addSettings(modeSetting, colorSetting);
   }

   // True while the entity is hurt or dying and the module is enabled
   public static boolean shouldApplyHitColor(LivingEntity entity) {
      HitColorModule module = getModule();
      return module != null && module.isEnabled() && entity != null && (entity.field_70737_aN > 0 || entity.field_70725_aQ > 0);
   }

   public static boolean isSolidMode() {
      return modeSetting.matches("Solid");
   }

   public static boolean isOverlayMode() {
      return modeSetting.matches("Overlay");
   }

   /**
    * Returns null while Enough.instance or its modulesManager is not set, and shouldApplyHitColor
    * treats that the same as disabled.
    */
   private static HitColorModule getModule() {
      return Enough.instance != null && Enough.instance.modulesManager != null ? Enough.instance.modulesManager.getModule(HitColorModule.class) : null;
   }
}
