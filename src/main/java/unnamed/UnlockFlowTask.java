/*
 * Runs the door unlock for a flow listener. On success it posts UnlockRemoteCallback, which hands
 * onRemote the wrapped null result. On a BaseException it posts UnlockFlowErrorCallback. When the
 * listener is null, the unlock still happens and nothing is posted.
 */
package unnamed;

import com.hikvision.hikconnect.network.restful.exception.BaseException;
import com.ys.ezdatasource.AsyncFlowListener;

public class UnlockFlowTask implements Runnable
{

	public final AsyncFlowListener listener;
	public final VideoIntercomUnlockRequest request;

	public UnlockFlowTask(VideoIntercomUnlockRequest request, AsyncFlowListener listener)
	{
		this.request = request;
		this.listener = listener;
	}

	@Override
	public void run()
	{
		try
		{
			final Void remoteResult = request.unlockDoor();
			if (listener != null)
			{
				request.runOnUiThread(new UnlockRemoteCallback(this, remoteResult));
			}
		} catch (final BaseException e)
		{
			if (listener != null)
			{
				request.runOnUiThread(new UnlockFlowErrorCallback(this, e));
			}
		}
	}
}
