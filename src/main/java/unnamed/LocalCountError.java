/*
 * Delivers an exception caught by LocalCountTask to that task's AsyncListener; the task posts it
 * through runOnUiThread only when the listener is non-null.
 */
package unnamed;

public class LocalCountError implements Runnable {
    public final Exception error;
    public final LocalCountTask task;

    public LocalCountError(LocalCountTask localCountTask, Exception exc) {
        this.task = localCountTask;
        this.error = exc;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.task.asyncListener.onError(this.error);
    }
}
