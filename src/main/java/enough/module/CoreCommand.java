/*
 * Runs the core chat command. execute dispatches on the lower-cased first argument and the exact
 * argument count, and anything unmatched prints usage with the current prefix. Config actions go
 * to ConfigManager and report success or failure in chat. bind resolves a key name by scanning key
 * codes. Toggle and bind look modules up through module(), which prints its own error, so callers
 * just return on null.
 */
package enough.module;

import enough.Enough;

import org.lwjgl.glfw.GLFW;

public class CoreCommand extends Command {
    public CoreCommand() {
        super("core", "Конфиги, бинды, префикс и модули",
                "core config <save|load|delete> <имя> | config list | bind <модуль> <клавиша|none> | prefix <символ> | toggle <модуль>");
    }

    @Override
    public void execute(String[] args) {
        // With no arguments sub is empty and falls through to usage.
        String sub = args.length > 0 ? args[0].toLowerCase() : "";
        // "config list" needs exactly two arguments. Any other two-argument "config" line goes to
        // usage.
        if (sub.equals("config") && args.length == 2 && args[1].equalsIgnoreCase("list")) {
            ChatUtil.sendSuccess("Конфиги: " + String.join(", ", Enough.instance.config.listConfigs()));
        } else if (sub.equals("config") && args.length == 3) {
            // The action is lower-cased but the config name is passed as typed.
            config(args[1].toLowerCase(), args[2]);
        } else if (sub.equals("bind") && args.length == 3) {
            bind(args[1], args[2]);
        } else if (sub.equals("prefix") && args.length == 2) {
            // The whole argument becomes the prefix; its length is not checked here.
            Enough.instance.commandManager.setPrefix(args[1]);
            ChatUtil.sendSuccess("Префикс изменён на " + args[1]);
        } else if (sub.equals("toggle") && args.length == 2) {
            Module m = module(args[1]);
            if (m == null) return;
            m.toggle();
            ChatUtil.sendSuccess(m.getName() + (m.isEnabled() ? " включён" : " выключен"));
        } else {
            usage();
        }
    }

    private void config(String action, String name) {
        ConfigManager cfg = Enough.instance.config;
        if (action.equals("save")) {
            if (cfg.saveConfig(name)) ChatUtil.sendSuccess("Конфиг " + name + " сохранён");
            else ChatUtil.sendError("Не удалось сохранить конфиг " + name);
        } else if (action.equals("load")) {
            if (cfg.loadConfig(name)) ChatUtil.sendSuccess("Конфиг " + name + " загружен");
            else ChatUtil.sendError("Не удалось загрузить конфиг " + name);
        } else if (action.equals("delete")) {
            if (cfg.deleteConfig(name)) ChatUtil.sendSuccess("Конфиг " + name + " удалён");
            else ChatUtil.sendError(name.equals("default") ? "Конфиг default нельзя удалить" : "Конфиг " + name + " не найден");
        } else {
            usage();
        }
    }

    private void bind(String moduleName, String keyName) {
        Module m = module(moduleName);
        if (m == null) return;
        // Key names are matched as BindManager.getKeyName writes them; 0 is "NONE".
        for (int key = 0; key <= GLFW.GLFW_KEY_LAST; key++) {
            if (BindManager.getKeyName(key).equalsIgnoreCase(keyName)) {
                Enough.instance.bindManager.setBind(m, key);
                ChatUtil.sendSuccess("Бинд " + m.getName() + ": " + BindManager.getKeyName(m.getKeyBind()));
                return;
            }
        }
        // A key name that matches no code prints usage.
        usage();
    }

    private Module module(String name) {
        Module m = Enough.instance.modulesManager.getModuleByName(name);
        if (m == null) ChatUtil.sendError("Модуль " + name + " не найден");
        return m;
    }

    private void usage() {
        ChatUtil.sendWarning("Использование: " + Enough.instance.commandManager.getPrefix() + getUsage());
    }
}
