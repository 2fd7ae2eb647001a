/*
 * Runs as a job's cancel-time handler for one continuation. It first computes the cause, then
 * either hands that cause over through the dispatched continuation's reusable slot or cancels the
 * continuation directly.
 */
package unnamed

import kotlinx.coroutines.JobCancellingNode

/**
 * Cancels [continuation] when the parent job is cancelled, unless a reusable
 * continuation takes the cancellation cause to handle it later.
 */
class CancelContinuationHandler(@JvmField val continuation: yxa<*>) :
    JobCancellingNode() {

    override fun invoke(cause: Throwable?) {
        val cancellationCause = continuation.u(r())
        var postponed = false
        if (continuation.z()) {
            val dispatched = continuation.d as r3b<*>
            // Retries until a compare-and-set wins or no write is needed. If the slot holds s3b.b,
            // the cause is stored there and cancellation is postponed. If the slot already holds a
            // Throwable, cancellation is postponed too. Any other value is cleared to null, and
            // the continuation is cancelled below.
            while (true) {
                val state = dispatched._reusableCancellableContinuation
                if (state == s3b.b) {
                    if (!r3b.h.compareAndSet(dispatched, s3b.b, cancellationCause)) {
                        continue
                    }
                } else if (state !is Throwable) {
                    if (r3b.h.compareAndSet(dispatched, state, null)) {
                        break
                    }
                    continue
                }
                postponed = true
                break
            }
        }
        if (!postponed) {
            continuation.p(cancellationCause)
            continuation.s()
        }
    }
}
