/*
 * Stores a color as red, green, blue and alpha floats from 0 to 1, plus a rainbow flag and cached
 * hue, saturation and brightness. setArgb splits a packed int into the channels, and getRgb and
 * toColor rebuild a java.awt Color from them. The HSB fields start at -1 to mark them as not yet
 * computed: updateHsb fills them from the current RGB only in that case, while setHsba writes them
 * and recomputes RGB. The single-channel setters leave the HSB cache unchanged.
 */
package enough.module;

import java.awt.Color;

public class ColorSetting extends Setting {
    private float r, g, b, a;
    private boolean rainbow;

    private float h = -1.0f;
    private float s = -1.0f;
    private float brightness = -1.0f;

    public ColorSetting(String name, int rgb) {
        super(name);
        // The alpha comes from the top byte here, so a plain 0xFF0000 gives red with alpha 0.
        setArgb(rgb);
    }

    public int getRgb() {
        // Color's float constructor throws IllegalArgumentException if any channel is outside 0 to
        // 1, and the channel setters store values without clamping.
        return new Color(r, g, b, a).getRGB();
    }

    public void setRgb(int rgb) {
        setArgb(rgb);
    }

    public void setArgb(int argb) {
        Color c = new Color(argb, true);
        this.r = c.getRed() / 255f;
        this.g = c.getGreen() / 255f;
        this.b = c.getBlue() / 255f;
        this.a = c.getAlpha() / 255f;
    }

    public float getRed() { return r; }
    public void setRed(float r) { this.r = r; }
    public float getGreen() { return g; }
    public void setGreen(float g) { this.g = g; }
    public float getBlue() { return b; }
    public void setBlue(float b) { this.b = b; }
    public float getAlpha() { return a; }
    public void setAlpha(float a) { this.a = a; }

    public float getHue() { return h; }
    public void setHue(float h) { this.h = h; }
    public float getSaturation() { return s; }
    public void setSaturation(float s) { this.s = s; }
    public float getBrightness() { return brightness; }
    public void setBrightness(float brightness) { this.brightness = brightness; }

    public boolean isRainbow() { return rainbow; }
    public void setRainbow(boolean rainbow) { this.rainbow = rainbow; }

    public Color toColor() { return new Color(r, g, b, a); }

    /**
     * The cast truncates, so a channel of 0.5 gives 127, not 128.
     */
    public int getRedInt() { return (int)(r * 255); }
    public int getGreenInt() { return (int)(g * 255); }
    public int getBlueInt() { return (int)(b * 255); }
    public int getAlphaInt() { return (int)(a * 255); }

    public void updateHsb() {
        // Recomputes only while some HSB field is still negative; once filled, later RGB changes
        // do not refresh the cache.
        if (h < 0 || s < 0 || brightness < 0) {
            float[] hsb = Color.RGBtoHSB(getRedInt(), getGreenInt(), getBlueInt(), null);
            this.h = hsb[0];
            this.s = hsb[1];
            this.brightness = hsb[2];
        }
    }

    public void setHsba(float h, float s, float brightness, float a) {
        this.h = h;
        this.s = s;
        this.brightness = brightness;
        this.a = a;
        // HSBtoRGB ignores alpha, and new Color(rgb) drops the top byte, so alpha comes only from
        // the argument.
        int rgb = Color.HSBtoRGB(h, s, brightness);
        Color c = new Color(rgb);
        this.r = c.getRed() / 255f;
        this.g = c.getGreen() / 255f;
        this.b = c.getBlue() / 255f;
    }
}
