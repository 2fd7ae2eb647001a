package unnamed;

/**
 * A playback callback that can also be asked to refresh.
 */
public interface RefreshableView extends PlayCallback {
    void refresh();

    /** The state it shows changed. */
    default void onStateChanged() {}
}
