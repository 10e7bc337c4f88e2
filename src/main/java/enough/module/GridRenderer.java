/*
 * Draws a translucent white grid with 20-unit spacing across the window size from the two
 * MainWindow getters, then half-opaque red lines through its center, using immediate-mode GL11
 * calls. The matrix is pushed and popped around the drawing, and texturing and blending are
 * switched back at the end.
 */
package enough.module;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.MainWindow;
import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

public class GridRenderer {

    public static void drawGrid(MatrixStack matrixStack) {
        Minecraft mc = Minecraft.func_71410_x();
        MainWindow sr = mc.func_228018_at_();
        int screenWidth = sr.func_198107_o();
        int screenHeight = sr.func_198087_p();
        
        // Blending is enabled for the 0.2 and 0.5 alpha colors, and texturing is turned off so the
        // lines draw as flat color.
        GL11.glPushMatrix();
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        
        GL11.glLineWidth(1.0f);
        
        GL11.glColor4f(1f, 1f, 1f, 0.2f);
        GL11.glBegin(GL11.GL_LINES);
        
        // Lines start at 0 and step by 20 while below the size; a width of 50 gives lines at 0, 20
        // and 40.
        for (int x = 0; x < screenWidth; x += 20) {
            GL11.glVertex2f(x, 0);
            GL11.glVertex2f(x, screenHeight);
        }

        for (int y = 0; y < screenHeight; y += 20) {
            GL11.glVertex2f(0, y);
            GL11.glVertex2f(screenWidth, y);
        }
        GL11.glEnd();
        
        // Center lines
        GL11.glColor4f(1f, 0f, 0f, 0.5f);
        GL11.glLineWidth(2.0f);
        GL11.glBegin(GL11.GL_LINES);
        // Float division keeps the odd half, so a width of 427 puts the vertical line at 213.5.
        GL11.glVertex2f(screenWidth / 2f, 0);
        GL11.glVertex2f(screenWidth / 2f, screenHeight);
        GL11.glVertex2f(0, screenHeight / 2f);
        GL11.glVertex2f(screenWidth, screenHeight / 2f);
        GL11.glEnd();
        
        // Texturing is turned on and blending off whatever their state was before the call; the
        // line width stays at 2.
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glPopMatrix();
    }
}
