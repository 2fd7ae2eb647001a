/*
 * Hands a finished task to an executor instead of running the continuation directly. then
 * schedules a ContinueRunnable that carries the completion source, the continuation and the task,
 * and returns null at once. If the executor throws while accepting that work, the failure is
 * wrapped in an ExecutorException and passed to the completion source through its b method. The
 * task given to the constructor is not kept; then receives the task it schedules.
 */
package unnamed;

import bolts.ExecutorException;
import bolts.TaskCompletionSource;

import java.util.concurrent.Executor;

public class ExecutorContinuation implements Continuation2 {
    public final TaskCompletionSource completionSource;
    public final Continuation2 continuation;
    public final Executor executor;
    public final CancelToken cancellationToken;

    public ExecutorContinuation(PendingTask task, TaskCompletionSource completionSource,
                                Continuation2 continuation, Executor executor) {
        this.completionSource = completionSource;
        this.continuation = continuation;
        this.executor = executor;
        this.cancellationToken = null;
    }

    @Override
    public Object then(PendingTask task) throws Exception {
        TaskCompletionSource completionSource = this.completionSource;
        Continuation2 continuation = this.continuation;
        Executor executor = this.executor;
        try {
            executor.execute(new ContinueRunnable(completionSource, continuation, task));
        } catch (Exception e) {
            completionSource.b(new ExecutorException(e));
        }
        return null;
    }
}
