/*
 * Holds one fixed set of seven angle, frequency and range values for the SwingAnimation module and
 * exposes them through instance getters. The constructor registers the module under the VISUALS
 * category and publishes itself through a static accessor.
 */
package enough.module;

@RuntimeTag
public class SwingAnimation extends Module {

    private static SwingAnimation instance;

    private static final double FIRST_ANGLE = 0.33;
    private static final double SECOND_ANGLE = -0.65;
    private static final double THIRD_ANGLE = -0.23;
    private static final double SWING_FREQUENCY = 8.4;
    private static final double MAX_ANGLE = 150.0;
    private static final double REST_ANGLE = -90.0;
    private static final double SWING_RANGE = 50.0;

    public SwingAnimation() {
        super("SwingAnimation", Category.VISUALS, "Меняет анимацию удара");
        // The static field keeps whichever instance was built last, so getInstance() returns null
        // until a SwingAnimation has been constructed.
        instance = this;
    }

    public static SwingAnimation getInstance() {
        return instance;
    }

    /**
     * Every getter returns a compile-time constant, so the values cannot change at runtime, even
     * through settings.
     */
    public double getFirstAngle() { return FIRST_ANGLE; }
    public double getSecondAngle() { return SECOND_ANGLE; }
    public double getThirdAngle() { return THIRD_ANGLE; }
    public double getSwingFrequency() { return SWING_FREQUENCY; }
    public double getMaxAngle() { return MAX_ANGLE; }
    public double getRestAngle() { return REST_ANGLE; }
    public double getSwingRange() { return SWING_RANGE; }
}
