/*
 * Supplies one int fixed at construction; reset() does nothing because the value cannot change.
 */
package unnamed;

public final class IntValueHolder implements IntValueSource {
    public final int value;

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public void reset() {
    }

    public IntValueHolder(int value) {
        this.value = value;
    }

}
