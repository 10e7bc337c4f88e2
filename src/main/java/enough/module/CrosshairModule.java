/*
 * Replaces the default crosshair overlay with one built from the module's settings: a cross of
 * four bars, a ring or a single square. onRenderPre handles only the CROSSHAIRS overlay, draws in
 * its place and cancels the event. renderCrosshair moves the matrix stack to the middle of the
 * window and builds a target gap from the dynamic triggers. It eases dynamicOffset toward that
 * gap, then picks a drawing helper by the mode string. fillRect and drawRing each build and flush
 * their own tessellator batch, then re-enable texturing and turn blending off.
 */
package enough.module;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import enough.utils.RenderUtil;

import java.awt.Color;

import net.minecraft.client.MainWindow;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.lwjgl.opengl.GL11;

@RuntimeTag
public class CrosshairModule extends Module {
   /**
    * The mode strings are compared literally in renderCrosshair's switch and in the centre-dot
    * check, so renaming an option means changing those cases as well.
    */
   private final ModeSetting modeSetting = new ModeSetting("Тип", "Крест", "Крест", "Круг", "Точка");
   private final ColorSetting colorSetting = new ColorSetting("Цвет", new Color(0, 255, 0, 255).getRGB());
   private final NumberSetting thicknessSetting = new NumberSetting("Толщина", 1.0D, 0.5D, 5.0D, 0.1D);
   private final NumberSetting lengthSetting = new NumberSetting("Длинна", 3.0D, 0.5D, 15.0D, 0.5D);
   private final NumberSetting gapSetting = new NumberSetting("Зазор", 1.0D, 0.0D, 10.0D, 0.5D);
   private final BooleanSetting outlineSetting = new BooleanSetting("Обводка", true);
   private final BooleanSetting centerDotSetting = new BooleanSetting("Точка в центре", false);
   private final BooleanSetting dynamicSetting = new BooleanSetting("Динамика", true);
   private final NumberSetting dynamicSpreadSetting = new NumberSetting("Разброс динамики", 2.0D, 0.5D, 10.0D, 0.1D);
   /**
    * Smoothed gap carried from frame to frame; it is only ever blended toward the target gap,
    * never assigned directly.
    */
   private float dynamicOffset = 0.0F;

   public CrosshairModule() {
      super("Crosshair", Category.VISUALS, "Кастомный прицел");
      this.addSettings(this.modeSetting, this.colorSetting, this.thicknessSetting, this.lengthSetting, this.gapSetting, this.outlineSetting, this.centerDotSetting, this.dynamicSetting, this.dynamicSpreadSetting);
   }

   @SubscribeEvent
   public void onRenderPre(RenderGameOverlayEvent.Pre event) {
      // Every other overlay type returns here untouched, so only the crosshair is replaced and the
      // rest of the HUD still draws.
      if (event.getType() != RenderGameOverlayEvent.ElementType.CROSSHAIRS) {
         return;
      }
      this.renderCrosshair(event.getMatrixStack());
      // Cancelling after drawing stops the default crosshair from being drawn; without it both
      // crosshairs would show.
      event.setCanceled(true);
   }

   private void renderCrosshair(MatrixStack m) {
      MainWindow window = this.mc.func_228018_at_();
      float centerX = window.func_198107_o() / 2.0F;
      float centerY = window.func_198087_p() / 2.0F;
      // The target spread starts at zero each frame and only grows, so with Dynamic off it stays
      // zero and dynamicOffset eases back toward 0.
      float gap = 0.0F;
      // Spread the crosshair while moving, airborne or on attack cooldown
      if (this.dynamicSetting.getValue()) {
         if (Entity.func_213296_b(this.mc.field_71439_g.func_213322_ci()) > 0.001D) {
            gap = (float)(gap + this.dynamicSpreadSetting.getValue());
         }
         // When func_233570_aj_ is false, this adds 1.5 times the spread. With the default spread
         // of 2.0 and all three triggers firing, the target gap is 2 + 3 + 2 = 7.
         if (!this.mc.field_71439_g.func_233570_aj_()) {
            gap = (float)(gap + this.dynamicSpreadSetting.getValue() * 1.5D);
         }
         if (this.mc.field_71439_g.func_184825_o(0.0F) < 0.9F) {
            gap = (float)(gap + this.dynamicSpreadSetting.getValue());
         }
      }
      // RenderUtil.lerp blends the offset toward the target with factor 0.3 instead of assigning
      // it. The gap therefore changes over several frames, and that count depends on how often
      // this event fires.
      this.dynamicOffset = RenderUtil.lerp(this.dynamicOffset, gap, 0.3F);
      float thickness = (float)this.thicknessSetting.getValue();
      float length = (float)this.lengthSetting.getValue();
      float finalGap = (float)this.gapSetting.getValue() + this.dynamicOffset;
      int rgb = this.colorSetting.getRgb();
      // This Color constructor takes float channels in the range 0.0 to 1.0, so getAlpha must fall
      // in that range or the constructor throws IllegalArgumentException.
      int outlineColor = new Color(0.0F, 0.0F, 0.0F, this.colorSetting.getAlpha()).getRGB();
      // The push comes before the translate, so every shape below is drawn relative to the centre.
      // It must stay paired with the pop at the end, or the translation leaks into later overlay
      // drawing.
      m.func_227860_a_();
      m.func_227861_a_(centerX, centerY, 0.0D);
      // A mode string that matches none of the cases draws no shape.
      switch(this.modeSetting.getValue()) {
      case "Крест":
         this.drawCrosshairLines(m, thickness, length, finalGap, rgb, outlineColor, this.outlineSetting.getValue());
         break;
      case "Круг":
         // The ring's radius is the gap plus 3. With the default gap of 1 and no dynamic spread,
         // the outer edge sits 4 units out and the inner edge sits at 4 minus the thickness.
         this.drawCircle(m, thickness, finalGap + 3.0F, rgb, this.outlineSetting.getValue());
         break;
      case "Точка":
         if (this.outlineSetting.getValue()) {
            // The outline square reaches 1 unit further on each side and is drawn first, so the
            // coloured square covers its middle.
            this.fillRect(m, -thickness / 2.0F - 1.0F, -thickness / 2.0F - 1.0F, thickness + 2.0F, thickness + 2.0F, outlineColor);
         }
         this.fillRect(m, -thickness / 2.0F, -thickness / 2.0F, thickness, thickness, rgb);
         break;
      }

      // The centre dot is drawn only in cross mode; the other modes ignore this toggle.
      if (this.centerDotSetting.getValue() && this.modeSetting.getValue().equals("Крест")) {
         if (this.outlineSetting.getValue()) {
            this.fillRect(m, -1.5F, -1.5F, 3.0F, 3.0F, outlineColor);
         }
         this.fillRect(m, -1.0F, -1.0F, 2.0F, 2.0F, rgb);
      }
      m.func_227865_b_();
   }

   /**
    * Each bar starts gap units from the centre and runs length units outward, with its thickness
    * centred on the axis. For example, gap 1 and length 3 place the top bar from y = -4 to y = -1.
    * Outlines are padded by outlineWidth on every side and drawn first, so the coloured bars sit
    * on top of them.
    */
   private void drawCrosshairLines(MatrixStack m, float thickness, float length, float gap, int color, int outlineColor, boolean outline) {
      if (outline) {
         float outlineWidth = 1.0F;
         this.fillRect(m, -thickness / 2.0F - outlineWidth, -gap - length - outlineWidth, thickness + outlineWidth * 2.0F, length + outlineWidth * 2.0F, outlineColor); // Top
         this.fillRect(m, -thickness / 2.0F - outlineWidth, gap - outlineWidth, thickness + outlineWidth * 2.0F, length + outlineWidth * 2.0F, outlineColor); // Bottom
         this.fillRect(m, -gap - length - outlineWidth, -thickness / 2.0F - outlineWidth, length + outlineWidth * 2.0F, thickness + outlineWidth * 2.0F, outlineColor); // Left
         this.fillRect(m, gap - outlineWidth, -thickness / 2.0F - outlineWidth, length + outlineWidth * 2.0F, thickness + outlineWidth * 2.0F, outlineColor); // Right
      }
      this.fillRect(m, -thickness / 2.0F, -gap - length, thickness, length, color); // Top
      this.fillRect(m, -thickness / 2.0F, gap, thickness, length, color); // Bottom
      this.fillRect(m, -gap - length, -thickness / 2.0F, length, thickness, color); // Left
      this.fillRect(m, gap, -thickness / 2.0F, length, thickness, color); // Right
   }

   private void drawCircle(MatrixStack m, float thickness, float radius, int color, boolean outline) {
      if (outline) {
         // The outline ring uses opaque Color.BLACK whatever the chosen alpha. It shares the outer
         // radius and reaches 1 unit further inward.
         this.drawRing(m, radius, thickness + 1.0F, Color.BLACK.getRGB());
      }
      this.drawRing(m, radius, thickness, color);
   }

   /**
    * Unpacks the ARGB int into 0 to 1 floats and draws one quad in its own batch, flushed at once.
    * x and y give the top-left corner. On exit, texturing is switched back on and blending is
    * switched off, whatever state they had before.
    */
   private void fillRect(MatrixStack m, float x, float y, float width, float height, int color) {
      float x2 = x + width;
      float y2 = y + height;
      float a = (color >> 24 & 255) / 255.0F;
      float r = (color >> 16 & 255) / 255.0F;
      float g = (color >> 8 & 255) / 255.0F;
      float b = (color & 255) / 255.0F;
      BufferBuilder buffer = Tessellator.func_178181_a().func_178180_c();
      RenderSystem.enableBlend();
      RenderSystem.disableTexture();
      RenderSystem.defaultBlendFunc();
      Matrix4f matrix = m.func_227866_c_().func_227870_a_();
      buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);
      buffer.func_227888_a_(matrix, x, y2, 0.0F).func_227885_a_(r, g, b, a).func_181675_d();
      buffer.func_227888_a_(matrix, x2, y2, 0.0F).func_227885_a_(r, g, b, a).func_181675_d();
      buffer.func_227888_a_(matrix, x2, y, 0.0F).func_227885_a_(r, g, b, a).func_181675_d();
      buffer.func_227888_a_(matrix, x, y, 0.0F).func_227885_a_(r, g, b, a).func_181675_d();
      Tessellator.func_178181_a().func_78381_a();
      RenderSystem.enableTexture();
      RenderSystem.disableBlend();
   }

   /**
    * Builds a triangle strip that alternates an outer point at radius and an inner point at radius
    * minus thickness every 5 degrees. Because the loop includes 360, it repeats the 0-degree pair
    * and closes the ring with 73 pairs. Colour comes from RenderSystem.color4f, since no colour is
    * added per vertex here. It is reset to white afterward so later drawing is not tinted.
    */
   private void drawRing(MatrixStack m, float radius, float thickness, int color) {
      float a = (color >> 24 & 255) / 255.0F;
      float r = (color >> 16 & 255) / 255.0F;
      float g = (color >> 8 & 255) / 255.0F;
      float b = (color & 255) / 255.0F;
      RenderSystem.enableBlend();
      RenderSystem.disableTexture();
      RenderSystem.defaultBlendFunc();
      RenderSystem.color4f(r, g, b, a);
      Tessellator t = Tessellator.func_178181_a();
      BufferBuilder buf = t.func_178180_c();
      buf.func_181668_a(GL11.GL_TRIANGLE_STRIP, DefaultVertexFormats.field_181705_e);

      for(int i = 0; i <= 360; i += 5) {
         double rad = Math.toRadians(i);
         float cosv = (float)Math.cos(rad);
         float sinv = (float)Math.sin(rad);
         buf.func_227888_a_(m.func_227866_c_().func_227870_a_(), cosv * radius, sinv * radius, 0.0F).func_181675_d();
         buf.func_227888_a_(m.func_227866_c_().func_227870_a_(), cosv * (radius - thickness), sinv * (radius - thickness), 0.0F).func_181675_d();
      }

      t.func_78381_a();
      RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);
      RenderSystem.enableTexture();
      RenderSystem.disableBlend();
   }
}
