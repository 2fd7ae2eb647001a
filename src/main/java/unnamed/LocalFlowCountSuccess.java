/*
 * Hands the locally counted token total to the flow listener's onLocal. The count goes through
 * wrapRemoteResult, which calls the same wrap() as wrapLocalResult.
 */
package unnamed;

public class LocalFlowCountSuccess implements Runnable {
    public final int count;
    public final LocalFlowCountTask task;

    public LocalFlowCountSuccess(LocalFlowCountTask localFlowCountTask, int i) {
        this.task = localFlowCountTask;
        this.count = i;
    }

    @Override // java.lang.Runnable
    public void run() {
        LocalFlowCountTask localFlowCountTask = this.task;
        localFlowCountTask.asyncFlowListener.onLocal((Integer) OpenPlayTokenCountRequest.wrapRemoteResult(localFlowCountTask.request, this.count));
    }
}
