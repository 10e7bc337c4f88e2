/*
 * Registers a visuals module and publishes the last constructed instance and its ratio number
 * setting through static fields.
 */
package enough.module;

@RuntimeTag
public class AspectRatioModule extends Module {

    public static AspectRatioModule instance;
    public static NumberSetting ratioSetting;

    public AspectRatioModule() {
        super("AspectRatio", Category.VISUALS, "Меняет растяг экрана");
        instance = this;
        ratioSetting = new NumberSetting("Растяг", 1.5, 0.1, 5.0, 0.1);
        addSettings(ratioSetting);
    }
}
