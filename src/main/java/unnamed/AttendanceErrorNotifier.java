/*
 * Runnable that AttendanceGetTask posts to the UI thread to hand a caught exception to its
 * listener's onError; the task creates it only when a listener exists, so run does no null check.
 */
package unnamed;

public class AttendanceErrorNotifier implements Runnable {
    public final Exception exception;
    public final AttendanceGetTask task;

    public AttendanceErrorNotifier(AttendanceGetTask task, Exception exception) {
        this.task = task;
        this.exception = exception;
    }

    @Override
    public void run() {
        this.task.listener.onError(this.exception);
    }
}
