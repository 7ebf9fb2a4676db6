/*
 * Holds one name string. The no-argument constructor leaves it null until the field is set.
 */
package cloud.landerix;

public class NameHolder {
    public String name;

    public NameHolder() {
    }

    public NameHolder(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
