/*
 * Runnable that CloudAsyncFlowRunnable posts to the UI thread so a failed cloud load reaches the
 * flow listener's onError.
 */
package unnamed;

public class CloudFlowErrorNotifier implements Runnable {
    public final Exception ex;

    public final CloudAsyncFlowRunnable outer;
    public CloudFlowErrorNotifier(CloudAsyncFlowRunnable outer, Exception ex) {
        this.outer = outer;
        this.ex = ex;
    }
    @Override
    public void run() {
        // The owning task posts this only after checking that its listener is non-null.
        outer.listener.onError(ex);
    }
}
