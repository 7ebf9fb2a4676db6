/*
 * Wraps one mutable token string, set by the constructor and read directly.
 */
package cloud.landerix;

public class TokenHolder {
    public String token;

    public TokenHolder(String token) {
        this.token = token;
    }
}
