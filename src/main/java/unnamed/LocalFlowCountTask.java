/*
 * Flow-listener counterpart of LocalCountTask. On the request's executor it counts token rows with
 * countTokens(), then posts LocalFlowCountSuccess, or LocalFlowCountError for any exception,
 * through runOnUiThread.
 */
package unnamed;

import com.ys.ezdatasource.AsyncFlowListener;

public class LocalFlowCountTask implements Runnable {
    public final AsyncFlowListener<Integer, Exception> asyncFlowListener;
    public final OpenPlayTokenCountRequest request;

    public LocalFlowCountTask(OpenPlayTokenCountRequest openPlayTokenCountRequest, AsyncFlowListener<Integer, Exception> asyncFlowListener) {
        this.request = openPlayTokenCountRequest;
        this.asyncFlowListener = asyncFlowListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            int intValue = this.request.countTokens().intValue();
            // A null listener means the count still runs, but neither the result nor an error is
            // delivered.
            if (this.asyncFlowListener != null) {
                this.request.runOnUiThread(new LocalFlowCountSuccess(this, intValue));
            }
        } catch (Exception e) {
            AsyncFlowListener<Integer, Exception> asyncFlowListener = this.asyncFlowListener;
            if (asyncFlowListener != null) {
                this.request.runOnUiThread(new LocalFlowCountError(this, e));
            }
        }
    }
}
