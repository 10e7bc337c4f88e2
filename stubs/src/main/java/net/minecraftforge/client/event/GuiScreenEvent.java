// Stand-in for Forge's GuiScreenEvent (host not available here).
package net.minecraftforge.client.event;

import net.minecraft.client.gui.screen.Screen;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class GuiScreenEvent extends Event {
    private final Screen gui;

    public GuiScreenEvent(Screen gui) {
        this.gui = gui;
    }

    public Screen getGui() {
        return gui;
    }

    public static class DrawScreenEvent extends GuiScreenEvent {
        /**
         * Forge's draw events also carry matrix stack, mouse position and partial ticks.
         */
        public DrawScreenEvent(Screen gui) {
            super(gui);
        }

        public static class Post extends DrawScreenEvent {
            public Post(Screen gui) {
                super(gui);
            }
        }
    }

    public static class MouseInputEvent extends GuiScreenEvent {
        private final double mouseX, mouseY;

        public MouseInputEvent(Screen gui, double mouseX, double mouseY) {
            super(gui);
            this.mouseX = mouseX;
            this.mouseY = mouseY;
        }

        public double getMouseX() { return mouseX; }
        public double getMouseY() { return mouseY; }
    }

    public static class MouseClickedEvent extends MouseInputEvent {
        /**
         * No mouse button here, unlike Forge's click events, which carry it.
         */
        public MouseClickedEvent(Screen gui, double mouseX, double mouseY) {
            super(gui, mouseX, mouseY);
        }

        @Cancelable
        public static class Pre extends MouseClickedEvent {
            public Pre(Screen gui, double mouseX, double mouseY) {
                super(gui, mouseX, mouseY);
            }
        }
    }
}
