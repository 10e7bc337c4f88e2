// Stand-in for net.minecraft.client.gui.INestedGuiEventHandler (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.gui;

public interface INestedGuiEventHandler extends IGuiEventListener {
}
