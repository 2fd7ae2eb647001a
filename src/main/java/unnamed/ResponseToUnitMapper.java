/*
 * RxJava mapping function that drops whatever value it receives and returns Kotlin's Unit, through
 * one shared INSTANCE.
 */
package unnamed;

import io.reactivex.functions.Function;
import kotlin.Unit;

public final class ResponseToUnitMapper implements Function<Object, Object> {

    public static final ResponseToUnitMapper INSTANCE = new ResponseToUnitMapper();

    private ResponseToUnitMapper() {
    }

    @Override
    public final Object apply(Object it) {
        return Unit.INSTANCE;
    }
}
