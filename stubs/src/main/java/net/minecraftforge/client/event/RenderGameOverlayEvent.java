// Stand-in for Forge's RenderGameOverlayEvent (host not available here).
package net.minecraftforge.client.event;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class RenderGameOverlayEvent extends Event {
    /**
     * Only some of Forge's element types; Forge's event also carries partial ticks and the window.
     */
    public enum ElementType { ALL, BOSSHEALTH, CROSSHAIRS, EXPERIENCE, HOTBAR, TEXT }

    private final MatrixStack mStack;
    private final ElementType type;

    public RenderGameOverlayEvent(MatrixStack mStack, ElementType type) {
        this.mStack = mStack;
        this.type = type;
    }

    public MatrixStack getMatrixStack() {
        return mStack;
    }

    public ElementType getType() {
        return type;
    }

    @Cancelable
    public static class Pre extends RenderGameOverlayEvent {
        public Pre(MatrixStack mStack, ElementType type) {
            super(mStack, type);
        }
    }

    public static class Post extends RenderGameOverlayEvent {
        public Post(MatrixStack mStack, ElementType type) {
            super(mStack, type);
        }
    }

    /** As in Forge, a Pre of type TEXT: Pre handlers get it too. */
    public static class Text extends Pre {
        public Text(MatrixStack mStack) {
            super(mStack, ElementType.TEXT);
        }
    }
}
