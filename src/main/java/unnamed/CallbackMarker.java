/*
 * Marker interface that adds nothing to BaseView beyond its name.
 */
package unnamed;

public interface CallbackMarker extends BaseView {
}
