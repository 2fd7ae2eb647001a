package unnamed;

/**
 * A view that a live play page's item shows itself on: it listens to the window's controller it
 * is attached to, as the window buttons of the older core attach themselves.
 */
public interface LivePlayItem extends PlayCallback {
}
