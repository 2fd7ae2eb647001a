/*
 * Holds a presenter; `detach` detaches that presenter's host.
 */
package unnamed;

public class PresenterRef {
    public final Presenter<?> owner;

    public PresenterRef(Presenter<?> owner) {
        this.owner = owner;
    }

    public void detach() {
        owner.host.detach();
    }
}
