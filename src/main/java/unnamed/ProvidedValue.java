package unnamed;

/** A value that a ValueProvider hands out. */
public interface ProvidedValue {
}
