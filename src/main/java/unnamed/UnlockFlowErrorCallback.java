/*
 * Posted to the UI thread to give the BaseException caught by an UnlockFlowTask to that task's
 * flow listener's onError.
 */
package unnamed;

import com.hikvision.hikconnect.network.restful.exception.BaseException;

public class UnlockFlowErrorCallback implements Runnable
{
	public final UnlockFlowTask task;
	public final BaseException error;

	public UnlockFlowErrorCallback(UnlockFlowTask task, BaseException error)
	{
		this.task = task;
		this.error = error;
	}

	@Override
	public void run()
	{
		task.listener.onError(error);
	}
}
