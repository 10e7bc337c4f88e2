// Stand-in for net.minecraft.client.gui.FocusableGui (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.gui;

public abstract class FocusableGui extends AbstractGui implements INestedGuiEventHandler {
}
