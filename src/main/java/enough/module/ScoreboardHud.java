/*
 * Holds the settings for a custom scoreboard: side, title and number hiding, corner rounding,
 * offset, background and header colors, and the client accent toggle. It draws nothing itself. The
 * constructor stores the object in a static field, so other code can read these public settings
 * through getInstance, which returns null before any construction.
 */
package enough.module;

import java.awt.Color;

@RuntimeTag
public class ScoreboardHud extends Module {
    private static ScoreboardHud instance;
    
    public ModeSetting position = new ModeSetting("Позиция", "Right", "Right", "Left");
    public BooleanSetting hideTitle = new BooleanSetting("Скрыть заголовок", false);
    public BooleanSetting hideNumbers = new BooleanSetting("Скрыть числа", true);
    public NumberSetting rounding = new NumberSetting("Скругление", 4.0, 0.0, 10.0, 1.0);
    public NumberSetting offset = new NumberSetting("Отступ", 3.0, 0.0, 10.0, 1.0);
    public ColorSetting backgroundColor = new ColorSetting("Цвет фона", new Color(15, 15, 15, 180).getRGB());
    public ColorSetting headerColor = new ColorSetting("Цвет заголовка", new Color(30, 30, 30, 200).getRGB());
    public BooleanSetting clientAccent = new BooleanSetting("Акцент клиента", true);

    public ScoreboardHud() {
        super("Scoreboard", Category.HUD, "Кастомный скорборд");
        addSettings(position, hideTitle, hideNumbers, rounding, offset, backgroundColor, headerColor, clientAccent);
        // Each construction overwrites the field, so getInstance returns the most recently built
        // object.
        instance = this;
    }

    public static ScoreboardHud getInstance() { return instance; }
}
