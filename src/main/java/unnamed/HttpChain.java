package unnamed;

/** One request's chain of HTTP steps, made for each request by a factory. */
public interface HttpChain {
    interface ChainRequest {
    }

    interface ChainFactory {
        HttpChain createChain(ChainRequest request);
    }
}
