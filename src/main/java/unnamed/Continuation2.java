/*
 * Maps a finished bolts Task to a continuation result and may throw.
 */
package unnamed;

import bolts.Task;

public interface Continuation2<TTaskResult, TContinuationResult> {
    TContinuationResult then(Task<TTaskResult> task) throws Exception;
}
