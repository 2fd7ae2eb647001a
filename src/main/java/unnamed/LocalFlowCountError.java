/*
 * Forwards an exception caught by LocalFlowCountTask to that task's AsyncFlowListener; it is
 * posted via runOnUiThread only when the listener is non-null.
 */
package unnamed;

public class LocalFlowCountError implements Runnable {
    public final Exception error;
    public final LocalFlowCountTask task;

    public LocalFlowCountError(LocalFlowCountTask localFlowCountTask, Exception exc) {
        this.task = localFlowCountTask;
        this.error = exc;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.task.asyncFlowListener.onError(this.error);
    }
}
