package unnamed;

/** A presenter and the host it works for, which it lets go of when done. */
public class Presenter<H extends Presenter.Host> {
    public H host;

    public interface Host {
        void detach();
    }
}
