/*
 * Sends chat lines through HostTest's scripted player and checks CommandManager's routing:
 * prefixed lines run locally and are not sent, and other lines reach the server as "[SEND]". It
 * also checks the replies from CoreCommand's branches. The tests change shared state (registered
 * commands, prefix, binds, module state) and set it back or check it by the end.
 */
package enough;

import enough.module.Command;
import enough.module.FullBrightModule;
import enough.module.Module;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

/** Jobs 5 and 6: chat commands through the chat the player sends, CommandManager's branches and CoreCommand. */
class ChatCommandTest extends HostTest {
    @Test
    void helpListsTheCommandsAndOtherMessagesGoToTheServer() {
        List<String> out = run("join", "chat .help", "chat hello");
        assertPrinted(out, "§b.help§7 - §fСписок всех команд");
        assertPrinted(out, "§b.core§7 - §fКонфиги, бинды, префикс и модули");
        assertPrinted(out, "[SEND] hello");
        // A handled command must not also be forwarded to the server.
        assertFalse(has(out, "[SEND] .help"), out.toString());
    }

    @Test
    void prefixOnlyUnknownAndAFailingCommand() {
        // An anonymous command whose execute throws checks that the error is caught and printed
        // with its message.
        Command boom = new Command("boom", "", "boom") {
            public void execute(String[] args) { throw new IllegalStateException("бум"); }
        };
        Enough.instance.commandManager.getCommands().add(boom);
        List<String> out = run("join", "chat .", "chat .nope", "chat .boom");
        // Removed right after the run so it doesn't stay registered for later tests.
        Enough.instance.commandManager.getCommands().remove(boom);
        // A bare prefix is sent as plain chat, while unknown and failing commands are not.
        assertPrinted(out, "[SEND] .");
        assertPrinted(out, "Команда не найдена! Используй .help");
        assertPrinted(out, "Ошибка: бум");
        assertFalse(has(out, "[SEND] .nope") || has(out, "[SEND] .boom"), out.toString());
    }

    @Test
    void coreCommandActsOnConfigsBindsPrefixAndModules() {
        Module fb = Enough.instance.modulesManager.getModule(FullBrightModule.class);
        boolean on = fb.isEnabled();
        // "a/b" must be refused, and the list must then show only default and pvp.
        List<String> out = run("join", "chat .core config save pvp", "chat .core config save a/b", "chat .core config list", "chat .core config load pvp",
                "chat .core config load nope", "chat .core bind FullBright f", "chat .core toggle FullBright", "chat .core bind Nope f",
                "chat .core config", "chat .core prefix !", "chat !help", "chat .help", "chat !core prefix .");
        assertPrinted(out, "Конфиг pvp сохранён");
        assertPrinted(out, "Не удалось сохранить конфиг a/b");
        assertFalse(has(out, "Конфиг a/b сохранён"), out.toString());
        assertPrinted(out, "Конфиги: default, pvp");
        assertPrinted(out, "Конфиг pvp загружен");
        assertPrinted(out, "Не удалось загрузить конфиг nope");
        assertPrinted(out, "Бинд FullBright: F");
        // 70 is GLFW's F key.
        assertEquals(70, Enough.instance.bindManager.getBind(fb));
        assertEquals(!on, fb.isEnabled());
        assertPrinted(out, "Модуль Nope не найден");
        // "config" with no further arguments falls through to usage.
        assertPrinted(out, "Использование: .core config <save|load|delete>");
        // After the prefix change, help shows "!" and ".help" goes out as plain chat. The last
        // line sets "." back for later tests.
        assertPrinted(out, "§b!help§7 - §fСписок всех команд");
        assertPrinted(out, "[SEND] .help");
        assertEquals(".", Enough.instance.commandManager.getPrefix());
    }
}
