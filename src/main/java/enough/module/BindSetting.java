/*
 * A setting that holds a key code and a listening flag for a key-capture UI; getKeyName leaves the
 * display name to BindManager.
 */
package enough.module;

public class BindSetting extends Setting {
    private int value;
    private boolean listening;

    /**
     * -1 means no key.
     */
    public BindSetting(String name, int value) {
        super(name);
        this.value = value;
    }

    public int getValue() { return value; }
    public void setValue(int value) { this.value = value; }
    public boolean isListening() { return listening; }
    public void setListening(boolean listening) { this.listening = listening; }
    public String getKeyName() { return BindManager.getKeyName(value); }
}
