/*
 * Contract for a time unit: its Duration, basis, support checks, adding amounts, and spans between
 * temporals.
 */
package unnamed;

import org.threeten.bp.Duration;

public interface TemporalUnitAdapter {

    Duration getDuration();

    boolean isDurationEstimated();

    boolean isDateBased();

    boolean isTimeBased();

    boolean isSupportedBy(TemporalObject temporal);

    <R extends TemporalObject> R addTo(R temporal, long period);

    long between(TemporalObject temporal1Inclusive, TemporalObject temporal2Exclusive);

}
