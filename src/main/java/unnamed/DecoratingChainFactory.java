/*
 * Chain factory that lets the delegate build each chain and wraps the result in a ListeningChain.
 * Every chain from this factory shares the one listener.
 */
package unnamed;

public final class DecoratingChainFactory implements HttpChain.ChainFactory {

    public final HttpChain.ChainFactory delegate;

    public final ChainListener listener;

    public DecoratingChainFactory(HttpChain.ChainFactory delegate, ChainListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public HttpChain createChain(HttpChain.ChainRequest request) {
        return new ListeningChain(delegate.createChain(request), listener);
    }

}
