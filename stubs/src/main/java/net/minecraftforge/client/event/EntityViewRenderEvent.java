// Stand-in for Forge's EntityViewRenderEvent (host not available here).
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class EntityViewRenderEvent extends Event {
    public static class FogColors extends EntityViewRenderEvent {
        private float red, green, blue;

        /**
         * Holds only the colours; Forge's also carries renderer, camera and partial ticks.
         */
        public FogColors(float red, float green, float blue) {
            this.red = red;
            this.green = green;
            this.blue = blue;
        }

        public float getRed() { return red; }
        public float getGreen() { return green; }
        public float getBlue() { return blue; }
        public void setRed(float red) { this.red = red; }
        public void setGreen(float green) { this.green = green; }
        public void setBlue(float blue) { this.blue = blue; }
    }
}
