/*
 * Runs on the request's executor and counts stored token rows through countTokens(). It then posts
 * a LocalCountSuccess, or a LocalCountError for any exception, via runOnUiThread.
 */
package unnamed;

import com.ys.ezdatasource.AsyncListener;

public class LocalCountTask implements Runnable {
    public final AsyncListener<Integer, Exception> asyncListener;
    public final OpenPlayTokenCountRequest request;

    public LocalCountTask(OpenPlayTokenCountRequest openPlayTokenCountRequest, AsyncListener<Integer, Exception> asyncListener) {
        this.request = openPlayTokenCountRequest;
        this.asyncListener = asyncListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            int intValue = this.request.countTokens().intValue();
            // With a null listener the count is still computed but nothing is posted, and errors
            // are likewise dropped.
            if (this.asyncListener != null) {
                this.request.runOnUiThread(new LocalCountSuccess(this, intValue));
            }
        } catch (Exception e) {
            AsyncListener<Integer, Exception> asyncListener = this.asyncListener;
            if (asyncListener != null) {
                this.request.runOnUiThread(new LocalCountError(this, e));
            }
        }
    }
}
