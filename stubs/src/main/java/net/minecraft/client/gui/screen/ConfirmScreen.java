// Stand-in for net.minecraft.client.gui.screen.ConfirmScreen (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;
import it.unimi.dsi.fastutil.booleans.BooleanConsumer;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

/** "Yes" answers true, "No" and Escape answer false. */
public class ConfirmScreen extends Screen {
    private final ITextComponent messageLine2;
    protected final BooleanConsumer callbackFunction;

    public ConfirmScreen(BooleanConsumer callbackFunction, ITextComponent title, ITextComponent messageLine2) {
        super(title);
        this.callbackFunction = callbackFunction;
        this.messageLine2 = messageLine2;
    }

    @Override
    public void func_231160_c_() {
        addButton(new Button(field_230708_k_ / 2 - 155, 100 + 18, 150, 20, new StringTextComponent("Yes"), b -> callbackFunction.accept(true)));
        addButton(new Button(field_230708_k_ / 2 - 155 + 160, 100 + 18, 150, 20, new StringTextComponent("No"), b -> callbackFunction.accept(false)));
    }

    @Override
    public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
        func_230446_a_(ms);
        FontRenderer font = field_230706_i_.field_71466_p;
        font.func_243246_a(ms, title, (field_230708_k_ - font.func_238414_a_(title)) / 2.0F, 70, 0xFFFFFF);
        // The second line is drawn whole on one line; the game wraps it to fit the screen width.
        font.func_243246_a(ms, messageLine2, (field_230708_k_ - font.func_238414_a_(messageLine2)) / 2.0F, 90, 0xFFFFFF);
        super.func_230430_a_(ms, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256) {
            callbackFunction.accept(false);
            return true;
        }
        return super.func_231046_a_(keyCode, scanCode, modifiers);
    }
}
