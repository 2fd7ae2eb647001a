package unnamed;

/** An int value that can be read and set back to where it started. */
public interface IntValueSource {
    int getValue();

    void reset();
}
