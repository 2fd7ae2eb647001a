/*
 * Posted to the UI thread to give the BaseException caught by an UnlockGetTask to that task's
 * listener.
 */
package unnamed;

import com.hikvision.hikconnect.network.restful.exception.BaseException;

public class UnlockErrorCallback implements Runnable
{
	public final UnlockGetTask task;
	public final BaseException error;

	public UnlockErrorCallback(UnlockGetTask task, BaseException error)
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
