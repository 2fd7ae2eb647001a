/*
 * A mutable box around a single int, starting at the constructor's value.
 */
package unnamed;

public class ValueHolder {

    public int value;

    public ValueHolder(int value) {
        this.value = value;
    }

}
