/*
 * Draws HUD content from two overlay events: after each overlay element it draws the notification
 * manager's notifications, but only for the ALL element, and on each text-overlay event it calls
 * onRender on every enabled module.
 */
package enough.module;

import com.mojang.blaze3d.matrix.MatrixStack;

import enough.Enough;

import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

@Marker
public class OverlayRenderer {

    @SubscribeEvent
    public void onRender(RenderGameOverlayEvent.Post event) {
        // The Post event fires once per overlay element, so filtering to ALL draws the
        // notifications once per frame instead of once per element.
        if (event.getType() != RenderGameOverlayEvent.ElementType.ALL) return;

        MatrixStack matrixStack = event.getMatrixStack();

        if (Enough.instance.notificationManager != null) {
            Enough.instance.notificationManager.render(matrixStack);
        }
    }

    @SubscribeEvent
    public void onRenderGameOverlay(RenderGameOverlayEvent.Text event) {
        for (Module module : Enough.instance.modulesManager.getModules()) {
            if (module.isEnabled()) {
                module.onRender();
            }
        }
    }
}
