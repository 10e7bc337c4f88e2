/*
 * Forwards each key press made while no screen is open to the bind manager, ignoring releases and
 * repeats, and does nothing while the bind manager is null.
 */
package enough.module;

import enough.Enough;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import org.lwjgl.glfw.GLFW;

public class KeyBindListener {

    @SubscribeEvent
    public void onKeyInput(InputEvent.KeyInputEvent event) {
        if (event.getAction() != GLFW.GLFW_PRESS) return;

        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71462_r != null) return;

        int key = event.getKey();

        if (Enough.instance.bindManager != null) {
            Enough.instance.bindManager.onKeyPressed(key);
        }
    }
}
