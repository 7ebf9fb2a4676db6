/*
 * Wraps one mutable code string, set by the constructor and read directly.
 */
package cloud.landerix;

public class CodeHolder {
    public String code;

    public CodeHolder(String code) {
        this.code = code;
    }
}
