/*
 * Wraps one mutable label string, set by the constructor and read directly.
 */
package cloud.landerix;

public class LabelHolder {
    public String label;

    public LabelHolder(String label) {
        this.label = label;
    }
}
