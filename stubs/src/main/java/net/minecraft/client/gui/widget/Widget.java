// Stand-in for net.minecraft.client.gui.widget.Widget (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.gui.widget;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.SimpleSound;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.IGuiEventListener;
import net.minecraft.client.gui.IRenderable;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.text.ITextComponent;

public abstract class Widget extends AbstractGui implements IRenderable, IGuiEventListener {
    public int x, y, width, height;
    public boolean active = true, visible = true;
    private ITextComponent message;

    public Widget(int x, int y, int width, int height, ITextComponent message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public ITextComponent func_230458_i_() {
        return message;
    }

    /** Pressed by a left click inside it. */
    public abstract void onClick(double mouseX, double mouseY);

    @Override
    public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
        if (!visible) return;
        boolean hovered = func_231047_b_(mouseX, mouseY);
        // A flat box in two colours; the game draws the button texture with a hover state.
        func_238467_a_(ms, x, y, x + width, y + height, hovered ? 0xFF8080A0 : 0xFF606060);
        FontRenderer font = Minecraft.func_71410_x().field_71466_p;
        font.func_243246_a(ms, message, x + (width - font.func_238414_a_(message)) / 2.0F, y + (height - 8) / 2.0F, active ? 0xFFFFFF : 0xA0A0A0);
    }

    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        if (button != 0 || !func_231047_b_(mouseX, mouseY)) return false;
        Minecraft.func_71410_x().func_147118_V().func_147682_a(SimpleSound.func_184371_a(SoundEvents.field_187909_gi, 1.0F));
        onClick(mouseX, mouseY);
        return true;
    }

    @Override
    public boolean func_231047_b_(double mouseX, double mouseY) {
        return active && visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }
}
