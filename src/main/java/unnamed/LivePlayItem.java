package unnamed;

/** A view that a live play page's item shows itself on. */
public interface LivePlayItem {
}
