/*
 * Holds two camera-shake toggles, one for damage and one for walking, and exposes their values
 * through getters for other code to act on.
 */
package enough.module;

@RuntimeTag
public class NoHurtCam extends Module {

    private final BooleanSetting hurtSetting = new BooleanSetting("Урон", true);
    private final BooleanSetting bobSetting = new BooleanSetting("Ходьба", true);

    public NoHurtCam() {
        super("NoHurtCam", Category.VISUALS, "Убирает тряску камеры");
        addSettings(hurtSetting, bobSetting);
    }

    public boolean isHurtCamDisabled() {
        return hurtSetting.getValue();
    }

    public boolean isBobDisabled() {
        return bobSetting.getValue();
    }
}
