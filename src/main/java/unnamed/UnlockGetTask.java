/*
 * Runs the door unlock for a plain listener and posts either UnlockResultCallback or
 * UnlockErrorCallback to the UI thread. The success value is always null because unlockDoor
 * returns null. A null listener means the unlock happens without any report.
 */
package unnamed;

import com.hikvision.hikconnect.network.restful.exception.BaseException;
import com.ys.ezdatasource.AsyncListener;

public class UnlockGetTask implements Runnable
{

	public final AsyncListener listener;
	public final VideoIntercomUnlockRequest request;

	public UnlockGetTask(VideoIntercomUnlockRequest request, AsyncListener listener)
	{
		this.request = request;
		this.listener = listener;
	}

	@Override
	public void run()
	{
		try
		{
			final Void result = request.unlockDoor();
			if (listener != null)
			{
				request.runOnUiThread(new UnlockResultCallback(this, result));
			}
		} catch (final BaseException e)
		{
			if (listener != null)
			{
				request.runOnUiThread(new UnlockErrorCallback(this, e));
			}
		}
	}
}
