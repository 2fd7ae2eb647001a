package unnamed;

/** A chain whose events its listener hears. */
public final class ListeningChain implements HttpChain {
    public final HttpChain chain;
    public final ChainListener listener;

    public ListeningChain(HttpChain chain, ChainListener listener) {
        this.chain = chain;
        this.listener = listener;
    }
}
