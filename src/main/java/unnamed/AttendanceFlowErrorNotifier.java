/*
 * Runnable that AttendanceFlowGetTask posts to the UI thread to pass a caught exception to its
 * AsyncFlowListener's onError; it is created only when that listener is non-null, so run
 * dereferences it unchecked.
 */
package unnamed;

public class AttendanceFlowErrorNotifier implements Runnable {
    public final Exception exception;
    public final AttendanceFlowGetTask task;

    public AttendanceFlowErrorNotifier(AttendanceFlowGetTask attendanceFlowGetTask, Exception exc) {
        this.task = attendanceFlowGetTask;
        this.exception = exc;
    }

    @Override
    public void run() {
        this.task.listener.onError(this.exception);
    }
}
