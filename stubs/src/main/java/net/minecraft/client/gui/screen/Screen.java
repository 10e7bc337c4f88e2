// Stand-in for net.minecraft.client.gui.screen.Screen (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.gui.screen;

import java.util.ArrayList;
import java.util.List;
import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FocusableGui;
import net.minecraft.client.gui.IRenderable;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.util.text.ITextComponent;

public abstract class Screen extends FocusableGui implements IRenderable {
    protected final ITextComponent title;
    public Minecraft field_230706_i_;
    public int field_230708_k_;
    public int field_230709_l_;
    protected final List<Widget> field_230710_m_ = new ArrayList<>();

    protected Screen(ITextComponent title) {
        this.title = title;
    }

    public ITextComponent getTitle() {
        return title;
    }

    /** init(Minecraft, width, height): sizes the screen to the scaled window and builds it again. */
    public void func_231158_b_(Minecraft mc, int width, int height) {
        field_230706_i_ = mc;
        field_230708_k_ = width;
        field_230709_l_ = height;
        field_230710_m_.clear();
        func_231160_c_();
    }

    public void func_231160_c_() {
    }

    protected <T extends Widget> T addButton(T button) {
        field_230710_m_.add(button);
        return button;
    }

    public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
        for (Widget w : field_230710_m_) w.func_230430_a_(ms, mouseX, mouseY, partialTicks);
    }

    public void func_230446_a_(MatrixStack ms) {
        // A flat fill: over a world the game draws a dark gradient, and without one a tiled dirt
        // texture.
        func_238467_a_(ms, 0, 0, field_230708_k_, field_230709_l_, field_230706_i_.field_71441_e != null ? 0xC0101010 : 0xFF402C20);
    }

    /** The first button under the mouse takes the click. */
    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        for (Widget w : new ArrayList<>(field_230710_m_)) if (w.func_231044_a_(mouseX, mouseY, button)) return true;
        return false;
    }

    /**
     * Tab does nothing here; in the game it moves focus between widgets.
     */
    public boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256 && func_231178_ax__()) {
            func_231175_as__();
            return true;
        }
        return false;
    }

    /** shouldCloseOnEsc. */
    public boolean func_231178_ax__() {
        return true;
    }

    /** onClose: the screen is being replaced. */
    public void func_231164_f_() {
    }

    public void func_231175_as__() {
        field_230706_i_.func_147108_a(null);
    }

    public boolean func_231177_au__() {
        return true;
    }
}
