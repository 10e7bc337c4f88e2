/*
 * Base type for chat commands: a name, description and usage string fixed at construction, plus
 * execute, which CommandManager calls with the words that follow the command name.
 */
package enough.module;

public abstract class Command {
    private final String name;
    private final String description;
    private final String usage;

    public Command(String name, String description, String usage) {
        this.name = name;
        this.description = description;
        this.usage = usage;
    }

    /**
     * args excludes the command name itself and is an empty array, not null, when nothing follows
     * it.
     */
    public abstract void execute(String[] args);

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getUsage() {
        return usage;
    }
}
