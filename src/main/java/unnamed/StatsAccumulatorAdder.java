package unnamed;

import com.google.common.math.StatsAccumulator;

import java.util.function.ObjLongConsumer;

/**
 * A {@code ObjLongConsumer} that records long values in a {@link
 * StatsAccumulator}.
 */
public final class StatsAccumulatorAdder implements ObjLongConsumer<StatsAccumulator> {
    /**
     * Holds no state, so this one shared instance serves every caller; the private constructor
     * keeps it the only one.
     */
    public static final StatsAccumulatorAdder INSTANCE = new StatsAccumulatorAdder();

    private StatsAccumulatorAdder() {
    }

    // ObjLongConsumer

    @Override
    public void accept(StatsAccumulator statsAccumulator, long v) {
        statsAccumulator.add(v);
    }
}
