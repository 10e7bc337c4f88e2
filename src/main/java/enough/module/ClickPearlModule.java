/*
 * Throws an ender pearl from the hotbar when the bound key or mouse button is pressed, spreading
 * the work over player ticks. A press goes through throwPearl, which finds the first hotbar pearl,
 * remembers the held slot and sets the starting state. onTick then moves the state SWAPPING to
 * THROWING to RETURNING to NONE, taking at most one step per throw delay. While a sequence runs,
 * new presses are ignored, and the last step puts the remembered slot back in hand.
 */
package enough.module;

import net.minecraft.item.Items;
import net.minecraft.network.play.client.CPlayerTryUseItemPacket;
import net.minecraft.util.Hand;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import org.lwjgl.glfw.GLFW;

public class ClickPearlModule extends Module {
    /**
     * One code is compared against both keyboard keys and mouse buttons, so the bind fires for
     * whichever input reports that number.
     */
    public final BindSetting bind = new BindSetting("Кнопка", GLFW.GLFW_KEY_C);

    /**
     * Milliseconds between steps. With a slot swap the steps run at t, t+125 and t+250 ms, because
     * throwPearl backdates the timer so the first step is due at once.
     */
    private static final double throwDelay = 125;

    /**
     * Slot held before the throw, restored in RETURNING; -1 until the first throw starts.
     */
    private int previousSlot = -1;
    private int throwSlot = -1;

    private long lastStepTime = 0;

    private ThrowState state = ThrowState.NONE;

    public ClickPearlModule() {
        super("ClickPearl", Category.UTILITIES, "Кидает эндер-перл по бинду из хотбара");
        addSettings(bind);
    }

    private double getThrowDelay() {
        return throwDelay;
    }

    @SubscribeEvent
    public void onKeyInput(InputEvent.KeyInputEvent event) {
        // With no player there is nothing to throw, and with a screen open the press belongs to
        // that screen.
        if (mc.field_71439_g == null || mc.field_71462_r != null) return;
        if (event.getAction() == GLFW.GLFW_PRESS && event.getKey() == bind.getValue()) {
            throwPearl();
        }
    }

    @SubscribeEvent
    public void onMouseInput(InputEvent.MouseInputEvent event) {
        if (mc.field_71439_g == null || mc.field_71462_r != null) return;
        if (event.getAction() == GLFW.GLFW_PRESS && event.getButton() == bind.getValue()) {
            throwPearl();
        }
    }

    @SubscribeEvent
    public void onTick(TickEvent.PlayerTickEvent event) {
        if (mc.field_71439_g == null || state == ThrowState.NONE) return;

        // Example: the last step at 1000 ms and now 1100 ms gives 100 < 125, so this tick does
        // nothing and the step waits.
        if (System.currentTimeMillis() - lastStepTime < getThrowDelay()) return;

        lastStepTime = System.currentTimeMillis();

        switch (state) {
            case SWAPPING:
                mc.field_71439_g.field_71071_by.field_70461_c = throwSlot;
                state = ThrowState.THROWING;
                break;
            case THROWING:
                // The main hand now holds the pearl slot, so this use-item packet throws it; the
                // swing plays the arm animation.
                mc.field_71439_g.field_71174_a.func_147297_a(new CPlayerTryUseItemPacket(Hand.MAIN_HAND));
                mc.field_71439_g.func_184609_a(Hand.MAIN_HAND);
                state = ThrowState.RETURNING;
                break;
            case RETURNING:
                // Runs even when no swap was needed, then simply sets the same slot again.
                mc.field_71439_g.field_71071_by.field_70461_c = previousSlot;
                state = ThrowState.NONE;
                break;
            default:
                break;
        }
    }

    private void throwPearl() {
        // Ignoring a press mid-sequence keeps previousSlot from being overwritten with the pearl
        // slot, which would lose the slot to return to.
        if (state != ThrowState.NONE) return;

        throwSlot = findPearlSlot();
        if (throwSlot == -1) return;

        previousSlot = mc.field_71439_g.field_71071_by.field_70461_c;

        // When the pearl is already held, the swap step is skipped and the throw is the first
        // step.
        if (previousSlot == throwSlot) {
            state = ThrowState.THROWING;
        } else {
            state = ThrowState.SWAPPING;
        }

        // Backdate the timer so the first step runs on the next tick
        lastStepTime = System.currentTimeMillis() - (long)getThrowDelay();
    }

    /**
     * Scans hotbar slots 0 to 8 and returns the lowest one holding an ender pearl, or -1 if none
     * does.
     */
    private int findPearlSlot() {
        for (int i = 0; i < 9; ++i) {
            if (mc.field_71439_g.field_71071_by.func_70301_a(i).func_77973_b() == Items.field_151079_bi) {
                return i;
            }
        }
        return -1;
    }

    enum ThrowState {
        NONE,
        SWAPPING,
        THROWING,
        RETURNING
    }
}
