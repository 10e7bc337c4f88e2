/*
 * Holds the registered commands and turns a chat line that starts with the prefix into a call to
 * the matching command. handleInput cuts the prefix, splits the rest on single spaces, looks up
 * the first word ignoring case, and reports unknown commands or thrown exceptions through
 * ChatUtil.
 */
package enough.module;

import java.util.ArrayList;
import java.util.List;

public class CommandManager {
    private final List<Command> commands = new ArrayList<>();
    private String prefix = ".";

    public CommandManager() {
        registerCommands();
    }

    private void registerCommands() {
        commands.add(new CoreCommand());
        commands.add(new HelpCommand());
    }

    /**
     * Returns true whenever the line was taken as a command, even if nothing matched or the
     * command threw; false means no prefix, or only blanks after it, as in ".  ".
     */
    public boolean handleInput(String input) {
        if (!input.startsWith(prefix)) {
            return false;
        }

        String trimmed = input.substring(prefix.length()).trim();
        if (trimmed.isEmpty()) {
            return false;
        }

        // Splitting on one space keeps empty strings for doubled spaces, so ".help  x" yields args
        // ["", "x"].
        String[] parts = trimmed.split(" ");

        String cmdName = parts[0].toLowerCase();
        String[] args = new String[parts.length - 1];
        System.arraycopy(parts, 1, args, 0, args.length);

        Command cmd = findCommand(cmdName);
        if (cmd != null) {
            // Any exception from execute is caught and shown as chat text, so a failing command
            // never propagates out of handleInput.
            try {
                cmd.execute(args);
            } catch (Exception e) {
                ChatUtil.sendError("Ошибка: " + e.getMessage());
            }
        } else {
            ChatUtil.sendError("Команда не найдена! Используй " + prefix + "help");
        }

        return true;
    }

    /**
     * Returns the first registered command whose name matches ignoring case, or null if none does.
     */
    public Command findCommand(String name) {
        return commands.stream()
                .filter(cmd -> cmd.getName().equalsIgnoreCase(name))
                .findFirst()
                .orElse(null);
    }

    public List<Command> getCommands() {
        return commands;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
