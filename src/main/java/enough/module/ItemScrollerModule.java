/*
 * Quick-moves items while the left mouse button is held and the cursor passes over slots of a
 * container screen. After each screen draw it reads the hovered slot through a reflected
 * ContainerScreen field. For a new slot that holds an item it sends one QUICK_MOVE click, then
 * records the time and slot. Releasing the button or leaving container screens clears the
 * remembered slot, so the same slot can be clicked again on the next press.
 */
package enough.module;

import java.lang.reflect.Field;

import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.inventory.container.ClickType;
import net.minecraft.inventory.container.Slot;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.lwjgl.glfw.GLFW;

@RuntimeTag
public class ItemScrollerModule extends Module {

    /**
     * Delay in milliseconds between clicks, from 0 to 100 in steps of 1; at 0 any draw frame may
     * click a new slot.
     */
    private final NumberSetting delaySetting = new NumberSetting("Задержка", 0.0, 0.0, 100.0, 1.0);
    
    private long lastScrollTime = 0L;
    private Slot lastSlot = null;
    
    // Кэшированное поле
    private Field hoveredSlotField;

    public ItemScrollerModule() {
        super("ItemScroller", Category.UTILITIES, "Описание не задано");
        this.addSettings(this.delaySetting);
        initReflection();
    }

    /**
     * Tries three field names in turn. If all are absent, the outer catch logs the error and
     * hoveredSlotField stays null, so getHoveredSlot returns null and the module never clicks.
     */
    private void initReflection() {
        try {
            // Пробуем найти поле разными способами (для разных версий/маппингов)
            try {
                hoveredSlotField = ContainerScreen.class.getDeclaredField("hoveredSlot");
            } catch (NoSuchFieldException e) {
                try {
                    // Possible SRG name
                    hoveredSlotField = ContainerScreen.class.getDeclaredField("field_147006_u");
                } catch (NoSuchFieldException e2) {
                     // Possible Legacy name
                    hoveredSlotField = ContainerScreen.class.getDeclaredField("theSlot");
                }
            }
            if (hoveredSlotField != null) {
                hoveredSlotField.setAccessible(true);
            }
        } catch (Exception e) {
            System.err.println("[ItemScroller] Ошибка инициализации рефлексии!");
            e.printStackTrace();
        }
    }

    @SubscribeEvent
    public void onGuiDraw(GuiScreenEvent.DrawScreenEvent.Post event) {
        if (!(event.getGui() instanceof ContainerScreen)) {
            lastSlot = null;
            return;
        }
        
        boolean leftMouse = GLFW.glfwGetMouseButton(mc.func_228018_at_().func_198092_i(), GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;
        if (!leftMouse) { // Если ЛКМ не нажата, сбрасываем последний слот и выходим
             lastSlot = null;
             return;
        }
        
        long currentTime = System.currentTimeMillis();
        // Example: with a delay of 50, a frame 30 ms after the last click returns early, and one
        // 50 ms after goes on.
        if (currentTime - this.lastScrollTime < this.delaySetting.getValue()) return;

        ContainerScreen<?> guiContainer = (ContainerScreen<?>) event.getGui();
        Slot slot = getHoveredSlot(guiContainer);
        
        if (slot != null && slot.func_75216_d()) {
            if (slot == this.lastSlot) return; // Не кликаем повторно по тому же слоту
            
            // Быстрое перемещение (shift-click логика)
            mc.field_71442_b.func_187098_a(guiContainer.func_212873_a_().field_75152_c, slot.field_75222_d, 0, ClickType.QUICK_MOVE, mc.field_71439_g);
            
            // Remembering the slot means that holding the button over one slot does not move each
            // new stack that lands there.
            this.lastScrollTime = System.currentTimeMillis();
            this.lastSlot = slot;
        }
    }
    
    private Slot getHoveredSlot(ContainerScreen<?> gui) {
        if (hoveredSlotField == null) return null;
        try {
            return (Slot) hoveredSlotField.get(gui);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
    }
}
