// Stand-in for net.minecraft.client.MouseHelper (Minecraft 1.16.5 host, not available here).
package net.minecraft.client;

import java.awt.Robot;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import org.lwjgl.glfw.GLFW;

/** The mouse, fed by the host's input (cursor in window pixels, buttons, wheel) as GLFW's callbacks feed it in the game. */
public class MouseHelper {
    private final Minecraft minecraft;
    private double mouseX, mouseY;
    private double field_198048_m;
    private double field_198049_n;
    private boolean mouseGrabbed;
    /** Which buttons the host holds down (GLFW_PRESS state per button). */
    public final boolean[] buttons = new boolean[8];
    /** Moves and presses the X pointer too, so the window's own GLFW state (which the mod reads) follows; null without AWT. */
    private Robot robot;

    public MouseHelper(Minecraft minecraft) {
        this.minecraft = minecraft;
        try {
            robot = new Robot();
        } catch (Exception | Error e) {
            System.err.println("[MouseHelper] no X pointer control (" + e + "): glfwGetMouseButton/glfwGetCursorPos won't follow the host's mouse");
        }
    }

    /** The real pointer: to (x, y) of the window, then the button pressed or released; waits (at most 0.5 s) until GLFW has seen it. */
    private void realPointer(double x, double y, int button, int action) {
        if (robot == null) return;
        long handle = minecraft.func_228018_at_().func_198092_i();
        int[] wx = new int[1], wy = new int[1];
        GLFW.glfwGetWindowPos(handle, wx, wy);
        robot.mouseMove(wx[0] + (int) x, wy[0] + (int) y);
        if (button < 0 || button > 2) return;
        int mask = java.awt.event.InputEvent.getMaskForButton(button == 0 ? 1 : button == 1 ? 3 : 2);
        if (action == 1) robot.mousePress(mask);
        else robot.mouseRelease(mask);
        long end = System.currentTimeMillis() + 500;
        while (GLFW.glfwGetMouseButton(handle, button) != action && System.currentTimeMillis() < end) GLFW.glfwPollEvents();
    }

    private double scaledX() {
        return mouseX * minecraft.func_228018_at_().func_198107_o() / minecraft.func_228018_at_().func_198105_m();
    }

    private double scaledY() {
        return mouseY * minecraft.func_228018_at_().func_198087_p() / minecraft.func_228018_at_().func_198083_n();
    }

    /** mouseButtonCallback: a screen gets the click (after Forge's cancelable MouseClickedEvent.Pre); with none the game's key for the button. */
    public void mouseButtonCallback(int button, int action) {
        boolean press = action == 1;
        buttons[button] = press;
        realPointer(mouseX, mouseY, button, action);
        boolean handled = false;
        Screen screen = minecraft.field_71462_r;
        if (screen == null) {
            if (!mouseGrabbed && press) func_198034_i();
        } else if (press) {
            handled = MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.MouseClickedEvent.Pre(screen, scaledX(), scaledY()))
                    || screen.func_231044_a_(scaledX(), scaledY(), button);
        }
        if (!handled && minecraft.field_71462_r == null) {
            KeyBinding.setKeyBindState(button, press);
            if (press) KeyBinding.onTick(button);
        }
        MinecraftForge.EVENT_BUS.post(new InputEvent.MouseInputEvent(button, action));
    }

    /** scrollCallback: to the screen, or with none the hotbar selection moves. */
    public void scrollCallback(double delta) {
        if (minecraft.field_71462_r != null) {
            minecraft.field_71462_r.func_231043_a_(scaledX(), scaledY(), delta);
        } else if (minecraft.field_71439_g != null && delta != 0) {
            int slot = minecraft.field_71439_g.field_71071_by.field_70461_c - (int) Math.signum(delta);
            minecraft.field_71439_g.field_71071_by.field_70461_c = Math.floorMod(slot, 9);
        }
    }

    /** cursorPosCallback, in window pixels: while grabbed, the move turns the player. */
    public void cursorPosCallback(double x, double y) {
        if (mouseGrabbed) {
            field_198048_m += x - mouseX;
            field_198049_n += y - mouseY;
        }
        turnPlayer();
        mouseX = x;
        mouseY = y;
        realPointer(x, y, -1, 0);
    }

    /** updatePlayerLook: the moves gathered since the last call turn the player. */
    public void turnPlayer() {
        ClientPlayerEntity player = minecraft.field_71439_g;
        if (mouseGrabbed && player != null) {
            double d0 = minecraft.field_71474_y.field_74341_c * 0.6D + 0.2D;
            double d1 = d0 * d0 * d0 * 8.0D;
            player.field_70177_z += (float) (field_198048_m * d1) * 0.15F;
            player.field_70125_A = MathHelper.func_76131_a(player.field_70125_A + (float) (field_198049_n * d1 * (minecraft.field_71474_y.field_74338_d ? -1 : 1)) * 0.15F, -90.0F, 90.0F);
        }
        field_198048_m = 0.0D;
        field_198049_n = 0.0D;
    }

    public double func_198024_e() {
        return mouseX;
    }

    public double func_198026_f() {
        return mouseY;
    }

    /** grabMouse: the cursor goes to the middle and is taken by the game; any screen closes. */
    public void func_198034_i() {
        if (mouseGrabbed) return;
        mouseGrabbed = true;
        mouseX = minecraft.func_228018_at_().func_198105_m() / 2;
        mouseY = minecraft.func_228018_at_().func_198083_n() / 2;
        minecraft.func_147108_a(null);
    }

    public void ungrabMouse() {
        if (!mouseGrabbed) return;
        mouseGrabbed = false;
        mouseX = minecraft.func_228018_at_().func_198105_m() / 2;
        mouseY = minecraft.func_228018_at_().func_198083_n() / 2;
    }
}
