/*
 * Keeps world-appearance presets as static settings, shared by all instances and readable without
 * one. These are a time preset, a weather preset and a fog colour, each paired with an enable
 * toggle. onUpdate hides each preset while its toggle is off. onFogColor overrides the fog colour
 * only while fog is enabled. getTimeOfDayTicks turns the chosen time preset into a tick value.
 */
package enough.module;

import java.awt.Color;

import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

@RuntimeTag
public class CustomWorldModule extends Module {
   public static ModeSetting timeModeSetting = new ModeSetting("Пресет времени", "Day", "Day", "Morning", "Sunset", "Night", "Midnight");
   public static BooleanSetting timeEnabledSetting = new BooleanSetting("Время", false);
   public static ModeSetting weatherModeSetting = new ModeSetting("Пресет погоды", "Clear", "Clear", "Rain", "Thunder");
   public static BooleanSetting weatherEnabledSetting = new BooleanSetting("Погода", false);
   public static ColorSetting fogColorSetting = new ColorSetting("Цвет", new Color(200, 0, 255).getRGB());
   public static BooleanSetting fogEnabledSetting = new BooleanSetting("Туман", false);

   public CustomWorldModule() {
      super("CustomWorld", Category.VISUALS, "Кастомный мир");
      this.addSettings(timeEnabledSetting, timeModeSetting, weatherEnabledSetting, weatherModeSetting, fogEnabledSetting, fogColorSetting);
   }

   // Each preset setting is shown only while its toggle is on
   @Override
   public void onUpdate() {
      timeModeSetting.setVisible(timeEnabledSetting.getValue());
      weatherModeSetting.setVisible(weatherEnabledSetting.getValue());
      fogColorSetting.setVisible(fogEnabledSetting.getValue());
   }

   @SubscribeEvent
   public void onFogColor(EntityViewRenderEvent.FogColors event) {
      if (fogEnabledSetting.getValue()) {
         // Only the red, green and blue channels are copied. When fog is off, the event keeps the
         // colour it already had.
         event.setRed(fogColorSetting.getRed());
         event.setGreen(fogColorSetting.getGreen());
         event.setBlue(fogColorSetting.getBlue());
      }

   }

   /**
    * Returns a tick value for the current time preset; for example, Day gives 6000 and Midnight
    * gives 18000. Any string outside the five cases falls through to 1000.
    */
   public static long getTimeOfDayTicks() {
      switch(timeModeSetting.getValue()) {
      case "Morning":
         return 23000L;
      case "Day":
         return 6000L;
      case "Sunset":
         return 12500L;
      case "Night":
         return 13000L;
      case "Midnight":
         return 18000L;
      default:
         return 1000L;
      }
   }
}
