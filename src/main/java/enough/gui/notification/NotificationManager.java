/*
 * Keeps a queue of notifications and shows one at a time. The first live entry in insertion order
 * is drawn, and entries behind it do not start their timers until they reach the front.
 */
package enough.gui.notification;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.Minecraft;

public class NotificationManager {

    private final List<Notification> notifications = new ArrayList<>();

    public void add(String title, String message, Notification.NotificationType type) {
        // Uses a default duration of 2500 ms.
        add(title, message, type, 2500);
    }

    public void add(String title, String message, Notification.NotificationType type, long duration) {
        // The oldest entry is dropped only when more than five are queued, so the list holds at
        // most six.
        if (notifications.size() > 5) {
            notifications.remove(0);
        }
        notifications.add(new Notification(title, message, type, duration));
    }

    public void render(MatrixStack stack) {
        if (notifications.isEmpty()) return;

        // The screen width is read from the client window on every frame.
        int screenWidth = Minecraft.func_71410_x().func_228018_at_().func_198107_o();

        // Drops expired entries and draws only the oldest one still alive
        Iterator<Notification> iterator = notifications.iterator();
        while (iterator.hasNext()) {
            Notification notification = iterator.next();
            if (notification.isExpired()) {
                iterator.remove();
                continue;
            }
            notification.render(stack, screenWidth);
            break;
        }
    }
}
