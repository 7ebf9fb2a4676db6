/*
 * Holds an enabled flag and an int mode. The no-argument constructor leaves them false and 0.
 */
package settings;

public class ToggleSettings {
    public boolean enabled;
    public int mode;

    public ToggleSettings() {
    }

    public ToggleSettings(boolean enabled, int mode) {
        this.enabled = enabled;
        this.mode = mode;
    }
}
