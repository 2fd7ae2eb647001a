package unnamed;

/** Hears the events of the chains that a DecoratingChainFactory makes. */
public interface ChainListener {
}
