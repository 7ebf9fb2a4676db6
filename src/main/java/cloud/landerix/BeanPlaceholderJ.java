/*
 * Empty class with no fields, constructors or behaviour defined.
 */
package cloud.landerix;

public class BeanPlaceholderJ {
}
