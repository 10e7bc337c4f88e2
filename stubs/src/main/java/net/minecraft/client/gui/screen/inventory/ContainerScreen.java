// Stand-in for net.minecraft.client.gui.screen.inventory.ContainerScreen (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.gui.screen.inventory;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.ClickType;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.util.text.ITextComponent;

/** Draws the container's slots; the slot under the mouse at the last frame is hoveredSlot; a left or right click on a slot is a window click. */
public abstract class ContainerScreen<T extends Container> extends Screen {
    protected final T container;
    protected int xSize = 176, ySize = 166, guiLeft, guiTop;
    private Slot field_147006_u;

    public ContainerScreen(T container, PlayerInventory playerInventory, ITextComponent title) {
        super(title);
        this.container = container;
    }

    @Override
    public void func_231160_c_() {
        guiLeft = (field_230708_k_ - xSize) / 2;
        guiTop = (field_230709_l_ - ySize) / 2;
    }

    @Override
    public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
        func_230446_a_(ms);
        // A fixed grey panel and plain slot squares; the game's screens draw their own texture,
        // stack counts and the hovered item's tooltip.
        func_238467_a_(ms, guiLeft, guiTop, guiLeft + xSize, guiTop + ySize, 0xFFC6C6C6);
        field_147006_u = null;
        for (Slot slot : container.field_75151_b) {
            int x = guiLeft + slot.field_75223_e, y = guiTop + slot.field_75221_f;
            boolean hovered = isSlotSelected(slot, mouseX, mouseY);
            func_238467_a_(ms, x, y, x + 16, y + 16, hovered ? 0x80FFFFFF : 0xFF8B8B8B);
            if (slot.func_75216_d()) field_230706_i_.func_175599_af().func_180450_b(slot.func_75211_c(), x, y);
            if (hovered) field_147006_u = slot;
        }
        super.func_230430_a_(ms, mouseX, mouseY, partialTicks);
    }

    private boolean isSlotSelected(Slot slot, double mouseX, double mouseY) {
        double x = mouseX - guiLeft, y = mouseY - guiTop;
        return x >= slot.field_75223_e - 1 && x < slot.field_75223_e + 17 && y >= slot.field_75221_f - 1 && y < slot.field_75221_f + 17;
    }

    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        if (super.func_231044_a_(mouseX, mouseY, button)) return true;
        for (Slot slot : container.field_75151_b) {
            // Any left or right click on a slot is a PICKUP; the game also sends shift-click
            // moves, drags, throws and clicks outside the window.
            if (isSlotSelected(slot, mouseX, mouseY) && (button == 0 || button == 1)) {
                field_230706_i_.field_71442_b.func_187098_a(container.field_75152_c, slot.field_75222_d, button, ClickType.PICKUP, field_230706_i_.field_71439_g);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
        if (super.func_231046_a_(keyCode, scanCode, modifiers)) return true;
        if (keyCode == field_230706_i_.field_71474_y.keyBindInventory.keyCode) {
            func_231175_as__();
            return true;
        }
        return false;
    }

    public T func_212873_a_() {
        return container;
    }

    public Slot getSlotUnderMouse() {
        return field_147006_u;
    }

    @Override
    public boolean func_231177_au__() {
        return false;
    }
}
