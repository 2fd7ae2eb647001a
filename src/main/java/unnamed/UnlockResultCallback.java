/*
 * Reports a finished unlock to the listener's onResult on the UI thread as a wrapped null tagged
 * as coming from the remote source.
 */
package unnamed;

import com.ys.ezdatasource.From;

public class UnlockResultCallback implements Runnable
{

	public final UnlockGetTask task;
	public final Void result;

	public UnlockResultCallback(UnlockGetTask task, Void result)
	{
		this.task = task;
		this.result = result;
	}

	@Override
	public void run()
	{
		task.listener.onResult(VideoIntercomUnlockRequest.wrapResult(task.request, result), From.REMOTE);
	}
}
