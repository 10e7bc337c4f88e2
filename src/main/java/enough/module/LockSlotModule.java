/*
 * Blocks dropping from, and clicking on, locked hotbar slots, and when set, a totem in slot 40.
 * isSlotLocked holds the one rule. With Блокировать все on, every hotbar slot 0 to 8 is locked;
 * otherwise the per-slot switches and the sword and totem switches decide. A client tick handler
 * swallows the drop key while the selected hotbar slot is locked. A mouse handler cancels clicks
 * on locked slots of the player's own inventory, and onUpdate hides the finer switches while
 * lock-all is on.
 */
package enough.module;

import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.item.SwordItem;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

@RuntimeTag
public class LockSlotModule extends Module {

    /**
     * Defaults to true, so a fresh module locks all nine hotbar slots, and the finer settings are
     * hidden once onUpdate runs.
     */
    private final BooleanSetting lockAllSetting = new BooleanSetting("Блокировать все", true);
    private final BooleanSetting slot1Setting = new BooleanSetting("Слот 1", false);
    private final BooleanSetting slot2Setting = new BooleanSetting("Слот 2", false);
    private final BooleanSetting slot3Setting = new BooleanSetting("Слот 3", false);
    private final BooleanSetting slot4Setting = new BooleanSetting("Слот 4", false);
    private final BooleanSetting slot5Setting = new BooleanSetting("Слот 5", false);
    private final BooleanSetting slot6Setting = new BooleanSetting("Слот 6", false);
    private final BooleanSetting slot7Setting = new BooleanSetting("Слот 7", false);
    private final BooleanSetting slot8Setting = new BooleanSetting("Слот 8", false);
    private final BooleanSetting slot9Setting = new BooleanSetting("Слот 9", false);
    
    private final BooleanSetting lockSwordSetting = new BooleanSetting("Блокировать Меч", true);
    private final BooleanSetting lockTotemSetting = new BooleanSetting("Блокировать Тотем", true);

    public LockSlotModule() {
        super("LockSlot", Category.UTILITIES, "Блокирует выбрасывание предметов");
        this.addSettings(this.lockAllSetting, this.slot1Setting, this.slot2Setting, this.slot3Setting, this.slot4Setting, 
                         this.slot5Setting, this.slot6Setting, this.slot7Setting, this.slot8Setting, this.slot9Setting,
                         this.lockSwordSetting, this.lockTotemSetting);
    }

    @Override
    public void onUpdate() {
        // Recomputed on each call so visibility follows the lock-all switch; only visibility
        // changes here, never the stored values.
        boolean visible = !this.lockAllSetting.getValue();
        this.slot1Setting.setVisible(visible);
        this.slot2Setting.setVisible(visible);
        this.slot3Setting.setVisible(visible);
        this.slot4Setting.setVisible(visible);
        this.slot5Setting.setVisible(visible);
        this.slot6Setting.setVisible(visible);
        this.slot7Setting.setVisible(visible);
        this.slot8Setting.setVisible(visible);
        this.slot9Setting.setVisible(visible);
        this.lockSwordSetting.setVisible(visible);
        this.lockTotemSetting.setVisible(visible);
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (mc.field_71439_g == null || mc.field_71441_e == null) return;

        // Если выбранный слот хотбара заблокирован
        if (isSlotLocked(mc.field_71439_g.field_71071_by.field_70461_c)) {
             // Сброс состояния кнопки дропа
             if (mc.field_71474_y.field_74316_C.func_151470_d()) {
                 // Setting the key state to false stops a held key from reading as down
                 // afterwards; the loop below then drains any queued presses.
                 mc.field_71474_y.field_74316_C.func_225593_a_(false);
             }
             // Очистка очереди кликов
             while (mc.field_71474_y.field_74316_C.func_151468_f()) {}
        }
    }
    
    @SubscribeEvent
    public void onMouseClick(GuiScreenEvent.MouseClickedEvent.Pre event) {
        if (mc.field_71439_g == null) return;
        
        // Если мы в инвентаре
        if (event.getGui() instanceof ContainerScreen) {
            // Кастим к стандартному ContainerScreen, чтобы вызвать getSlotUnderMouse
            Slot slot = ((ContainerScreen<?>) event.getGui()).getSlotUnderMouse();
            // Only slots whose inventory is the player's own are checked, so chest or other
            // container slots with the same index stay clickable.
            if (slot != null && slot.field_75224_c == mc.field_71439_g.field_71071_by) {
                // getSlotIndex gives the index inside the player inventory, so hotbar slots map to
                // 0 to 8 and slot 40 reaches the offhand rule.
                if (isSlotLocked(slot.getSlotIndex())) {
                    event.setCanceled(true); // Блокируем любой клик по слоту
                }
            }
        }
    }

    /**
     * Example: lock-all off, Слот 3 off, Блокировать Меч on and a sword at index 2 give true
     * through the item check; the same sword at index 9 gives false, because only 0 to 8 and 40
     * are considered.
     */
    private boolean isSlotLocked(int slotIndex) {
        if (slotIndex >= 0 && slotIndex <= 8) {
            if (this.lockAllSetting.getValue()) return true;

            // Проверка конкретных слотов хотбара
            if (slotIndex == 0 && this.slot1Setting.getValue()) return true;
            if (slotIndex == 1 && this.slot2Setting.getValue()) return true;
            if (slotIndex == 2 && this.slot3Setting.getValue()) return true;
            if (slotIndex == 3 && this.slot4Setting.getValue()) return true;
            if (slotIndex == 4 && this.slot5Setting.getValue()) return true;
            if (slotIndex == 5 && this.slot6Setting.getValue()) return true;
            if (slotIndex == 6 && this.slot7Setting.getValue()) return true;
            if (slotIndex == 7 && this.slot8Setting.getValue()) return true;
            if (slotIndex == 8 && this.slot9Setting.getValue()) return true;
            
            // Блокировка предметов (если они находятся в этом слоте)
            ItemStack stack = mc.field_71439_g.field_71071_by.func_70301_a(slotIndex);
            // Empty stacks skip the item checks, so an empty slot is locked only by its own switch
            // or by lock-all.
            if (!stack.func_190926_b()) {
                 if (this.lockSwordSetting.getValue() && stack.func_77973_b() instanceof SwordItem) return true;
                 if (this.lockTotemSetting.getValue() && stack.func_77973_b() == Items.field_190929_cY) return true;
            }
        }
        
        // Проверка оффхенда (слот 40) - если блокируем тотем и он в оффхенде
        if (slotIndex == 40 && !this.lockAllSetting.getValue() && this.lockTotemSetting.getValue()) {
             if (mc.field_71439_g.field_71071_by.func_70301_a(40).func_77973_b() == Items.field_190929_cY) return true;
        }

        return false;
    }
}
