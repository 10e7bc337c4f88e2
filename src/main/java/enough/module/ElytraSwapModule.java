/*
 * When the bound key is first pressed while mc.field_71462_r is null, checks the chest item and
 * searches hotbar indices 0 to 8. If the chest item is not an ElytraItem, it looks for
 * Items.field_185160_cR; otherwise it looks for the first ArmorItem whose func_185083_B_ is CHEST.
 * If a slot is found, one ClickType.SWAP click is issued through field_71442_b using container 0,
 * slot 6 and the found hotbar index.
 */
package enough.module;

import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.inventory.container.ClickType;
import net.minecraft.item.ArmorItem;
import net.minecraft.item.ElytraItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.lwjgl.glfw.GLFW;

@RuntimeTag
public class ElytraSwapModule extends Module {

    /**
     * Defaults to G; its value is compared directly with the event's GLFW key code.
     */
    private final BindSetting swapKey = new BindSetting("Кнопка свапа", GLFW.GLFW_KEY_G);

    public ElytraSwapModule() {
        super("ElytraSwap", Category.UTILITIES, "Только хотбар");
        addSettings(swapKey);
    }

    @SubscribeEvent
    public void onKeyInput(InputEvent.KeyInputEvent event) {
        if (mc.field_71462_r != null) return;
        // Only the initial press counts; repeats and releases are ignored, so holding the key
        // swaps once.
        if (event.getAction() != GLFW.GLFW_PRESS) return;

        if (event.getKey() == swapKey.getValue()) {
            swapChestplate();
        }
    }

    private void swapChestplate() {
        // Anything in the chest slot that is not an ElytraItem makes this true and switches the
        // search to Items.field_185160_cR.
        boolean equippingElytra = !(mc.field_71439_g.func_184582_a(EquipmentSlotType.CHEST).func_77973_b() instanceof ElytraItem);

        // -1 means nothing suitable was found in the nine hotbar slots, and then no click is sent.
        int slot = -1;
        for (int i = 0; i < 9; i++) {
            Item item = mc.field_71439_g.field_71071_by.field_70462_a.get(i).func_77973_b();

            if (equippingElytra) {
                if (item == Items.field_185160_cR) {
                    slot = i;
                    break;
                }
            } else {
                if (item instanceof ArmorItem && ((ArmorItem) item).func_185083_B_() == EquipmentSlotType.CHEST) {
                    slot = i;
                    break;
                }
            }
        }

        if (slot != -1) {
            mc.field_71442_b.func_187098_a(0, 6, slot, ClickType.SWAP, mc.field_71439_g);
        }
    }
}
