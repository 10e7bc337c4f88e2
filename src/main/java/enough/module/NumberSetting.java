/*
 * Holds a named double with a minimum, maximum and increment that callers can read; setValue
 * stores the value as given, without clamping it to the range or snapping it to the increment.
 */
package enough.module;

public class NumberSetting extends Setting {
    private double value;
    private double min;
    private double max;
    private double increment;

    public NumberSetting(String name, double value, double min, double max, double increment) {
        super(name);
        this.value = value;
        this.min = min;
        this.max = max;
        this.increment = increment;
    }

    public double getValue() { return value; }
    public float getValueFloat() { return (float) value; }
    /**
     * The cast truncates toward zero: 2.9 gives 2 and -2.9 gives -2.
     */
    public int getValueInt() { return (int) value; }

    public void setValue(double value) { this.value = value; }

    public double getMin() { return min; }
    public double getMax() { return max; }
    public double getIncrement() { return increment; }
}
