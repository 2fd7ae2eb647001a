/*
 * Delivers LocalCountTask's token count to its AsyncListener, first passing it through the
 * request's wrap() via wrapLocalResult and tagging it From.LOCAL.
 */
package unnamed;

import com.ys.ezdatasource.From;

public class LocalCountSuccess implements Runnable {
    public final int count;
    public final LocalCountTask task;

    public LocalCountSuccess(LocalCountTask localCountTask, int i) {
        this.task = localCountTask;
        this.count = i;
    }

    @Override // java.lang.Runnable
    public void run() {
        LocalCountTask localCountTask = this.task;
        localCountTask.asyncListener.onResult((Integer) OpenPlayTokenCountRequest.wrapLocalResult(localCountTask.request, this.count), From.LOCAL);
    }
}
