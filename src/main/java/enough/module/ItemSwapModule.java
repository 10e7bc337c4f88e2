/*
 * Swaps a configured item between the hotbar and the left hand when the bound key or mouse button
 * is pressed and no screen is open. The module is on the Forge event bus only while enabled. Both
 * input handlers bring the press into the bind's encoding and call swapItems, which picks the item
 * to fetch and finds it in hotbar slots 0 to 8. swapToSlot then sends packets to select that slot,
 * swap it with the offhand, and select the old slot again.
 */
package enough.module;

import net.minecraft.item.Item;
import net.minecraft.item.Items;
import net.minecraft.network.play.client.CHeldItemChangePacket;
import net.minecraft.network.play.client.CPlayerDiggingPacket;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.lwjgl.glfw.GLFW;

@RuntimeTag
public class ItemSwapModule extends Module {

    private final ModeSetting firstItemSetting = new ModeSetting("Предмет 1", "Тотем", "Тотем", "Сфера");
    /**
     * Both settings offer the same two names; if both are set to the same name, swapItems looks
     * for that one item in every case.
     */
    private final ModeSetting secondItemSetting = new ModeSetting("Предмет 2", "Сфера", "Тотем", "Сфера");

    /**
     * Non-negative values such as GLFW_KEY_V match key codes; mouse buttons are stored as -100 - button.
     */
    private final BindSetting swapKeySetting = new BindSetting("Кнопка свапа", GLFW.GLFW_KEY_V);

    public ItemSwapModule() {
        super("ItemSwap", Category.UTILITIES, "Быстрый свап предметов");
        this.addSettings(this.swapKeySetting, this.firstItemSetting, this.secondItemSetting);
    }

    @Override
    public void onEnable() {
        MinecraftForge.EVENT_BUS.register(this);
    }

    @Override
    public void onDisable() {
        MinecraftForge.EVENT_BUS.unregister(this);
    }

    @SubscribeEvent
    public void onKeyInput(InputEvent.KeyInputEvent event) {
        // Does nothing while mc.field_71462_r is non-null or there is no player, since swapItems
        // dereferences mc.field_71439_g.
        if (mc.field_71462_r != null || mc.field_71439_g == null) return;
        
        // Проверка нажатия
        if (event.getAction() == GLFW.GLFW_PRESS && event.getKey() == this.swapKeySetting.getValue()) {
            swapItems();
        }
    }
    
    @SubscribeEvent
    public void onMouseInput(InputEvent.MouseInputEvent event) {
        if (mc.field_71462_r != null || mc.field_71439_g == null) return;
        
        // Проверка нажатия мыши (ключи мыши кодируются как -100 - button)
        // Например button 3 -> key -103
        if (event.getAction() == GLFW.GLFW_PRESS && (-100 - event.getButton()) == this.swapKeySetting.getValue()) {
            swapItems();
        }
    }

    /**
     * Example: with Тотем and Сфера, if the left hand already holds the Тотем item, the first
     * hotbar slot with the Сфера item is swapped in; otherwise the first hotbar Тотем is. Nothing
     * is sent when the wanted item is not in slots 0 to 8.
     */
    private void swapItems() {
        Item item1 = parseItem(this.firstItemSetting.getValue());
        Item item2 = parseItem(this.secondItemSetting.getValue());
        
        // Если в руке один предмет, ищем второй и наоборот
        int targetSlot;
        
        // Если в левой руке item1 -> ищем item2
        if (mc.field_71439_g.func_184592_cb().func_77973_b() == item1) {
            targetSlot = findHotbarSlot(item2);
        } else {
            // Иначе (в левой руке что-то другое или ничего) -> ищем item1
            targetSlot = findHotbarSlot(item1);
        }

        if (targetSlot != -1) {
            swapToSlot(targetSlot);
        }
    }

    /**
     * Matches the mode text without regard to case; any other name falls back to the same item as
     * Тотем.
     */
    private Item parseItem(String name) {
        if (name.equalsIgnoreCase("Тотем")) return Items.field_190929_cY; // TOTEM_OF_UNDYING
        if (name.equalsIgnoreCase("Сфера")) return Items.field_196184_dx;
        return Items.field_190929_cY;
    }

    /**
     * Returns the lowest matching index from 0 to 8, or -1, which swapItems treats as not found.
     */
    private int findHotbarSlot(Item item) {
        for (int i = 0; i < 9; ++i) {
            if (mc.field_71439_g.field_71071_by.func_70301_a(i).func_77973_b() == item) {
                return i;
            }
        }
        return -1;
    }

    private void swapToSlot(int slot) {
        // Свап с оффхендом используя пакет SWAP_ITEM_WITH_OFFHAND и возврат к старому слоту
        // Это стандартная механика F-свапа
        int oldSlot = mc.field_71439_g.field_71071_by.field_70461_c;
        
        mc.field_71439_g.field_71174_a.func_147297_a(new CHeldItemChangePacket(slot));
        mc.field_71439_g.field_71174_a.func_147297_a(new CPlayerDiggingPacket(CPlayerDiggingPacket.Action.SWAP_ITEM_WITH_OFFHAND, BlockPos.field_177992_a, Direction.DOWN));
        mc.field_71439_g.field_71174_a.func_147297_a(new CHeldItemChangePacket(oldSlot));
        // Setting field_70461_c locally to the old slot keeps the client's selected slot in step
        // with the last packet, so the swap leaves the held slot unchanged.
        mc.field_71439_g.field_71071_by.field_70461_c = oldSlot;
    }
}
