/*
 * Gives the flow listener's onRemote the unlock result, always null, after passing it through the
 * request's wrap.
 */
package unnamed;

public class UnlockRemoteCallback implements Runnable
{

	public final UnlockFlowTask task;
	public final Void result;

	public UnlockRemoteCallback(UnlockFlowTask task, Void result)
	{
		this.task = task;
		this.result = result;
	}

	@Override
	public void run()
	{
		task.listener.onRemote(VideoIntercomUnlockRequest.wrapRemote(task.request, result));
	}
}
