/*
 * Accepts an int at construction but keeps nothing, so instances carry no state.
 */
package unnamed;

public class IntConfig {
    public IntConfig(int ref) {
    }
}
