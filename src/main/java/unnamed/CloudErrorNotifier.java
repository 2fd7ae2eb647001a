/*
 * Runnable that CloudAsyncGetRunnable posts to the UI thread to pass a failed load to its
 * AsyncListener's onError.
 */
package unnamed;

public class CloudErrorNotifier implements Runnable {
    public final Exception ex;

    public final CloudAsyncGetRunnable outer;
    public CloudErrorNotifier(CloudAsyncGetRunnable outer, Exception ex) {
        this.outer = outer;
        this.ex = ex;
    }
    @Override
    public void run() {
        // The listener is read from the owning task; that task posts this runnable only when the
        // listener is non-null.
        outer.listener.onError(ex);
    }
}
