/*
 * Declares six numeric settings, an X, Y and Z for main and another for off, all built with 0.0,
 * -2.0, 2.0 and 0.05, and registers them. There is no logic here; the values are exposed through
 * the public fields.
 */
package enough.module;

@RuntimeTag
public class ViewModelModule extends Module {

    public NumberSetting mainX = new NumberSetting("Main X", 0.0, -2.0, 2.0, 0.05f);
    public NumberSetting mainY = new NumberSetting("Main Y", 0.0, -2.0, 2.0, 0.05f);
    public NumberSetting mainZ = new NumberSetting("Main Z", 0.0, -2.0, 2.0, 0.05f);
    
    public NumberSetting offX = new NumberSetting("Off X", 0.0, -2.0, 2.0, 0.05f);
    public NumberSetting offY = new NumberSetting("Off Y", 0.0, -2.0, 2.0, 0.05f);
    public NumberSetting offZ = new NumberSetting("Off Z", 0.0, -2.0, 2.0, 0.05f);

    public ViewModelModule() {
        super("ViewModel", Category.VISUALS, "Изменяет положение рук");
        addSettings(mainX, mainY, mainZ, offX, offY, offZ);
    }
}
