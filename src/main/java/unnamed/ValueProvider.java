/*
 * Base class that defers producing a value: get invokes the stored function on every call and
 * returns whatever it yields, with no caching.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public abstract class ValueProvider {

    public final Function0<ProvidedValue> provider;

    public ValueProvider(Function0<ProvidedValue> provider) {
        this.provider = provider;
    }

    public final ProvidedValue get() {
        return provider.invoke();
    }
}
