/*
 * Posts a gold header and then one chat line per registered command, each showing the current
 * prefix, the command's name and its description. The prefix is read on every run, so a changed
 * prefix appears in the list; args are ignored.
 */
package enough.module;

import enough.Enough;

import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;

public class HelpCommand extends Command {
    public HelpCommand() {
        super("help", "Список всех команд", "help");
    }

    @Override
    public void execute(String[] args) {
        String prefix = Enough.instance.commandManager.getPrefix();
        ChatUtil.sendMessage(TextFormatting.GOLD + "Список команд:");
        for (Command cmd : Enough.instance.commandManager.getCommands()) {
            StringTextComponent line = new StringTextComponent(
                TextFormatting.AQUA + prefix + cmd.getName() + 
                TextFormatting.GRAY + " - " + 
                TextFormatting.WHITE + cmd.getDescription()
            );
            // sendComponent adds no chat tag, so only the header carries the "Enough" prefix.
            ChatUtil.sendComponent(line);
        }
    }
}
