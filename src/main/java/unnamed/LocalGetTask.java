/*
 * Executor task behind PushMessageRequest.asyncGet(AsyncListener); it queries the push response
 * once and posts the outcome to the UI thread. A non-null response goes through
 * RemoteResultRunnable, a null one through NullResultRunnable, and a YSNetSDKException through
 * ErrorRunnable. The first two both end in onResult tagged From.REMOTE. With a null listener the
 * query still runs, but nothing is posted.
 */
package unnamed;

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;
import com.hikvision.hikconnect.pyronix.bean.MessageResponse;
import com.ys.ezdatasource.AsyncListener;

public class LocalGetTask  implements Runnable{
    public final PushMessageRequest outerInstance;
    public final AsyncListener listener;

    public LocalGetTask(PushMessageRequest outerInstance, AsyncListener listener) {
        this.outerInstance = outerInstance;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            MessageResponse ret  = outerInstance.queryPushResponse();
            if (ret != null) {
                if (null != listener) {
                    outerInstance.runOnUiThread(new RemoteResultRunnable(this,ret));
                }
            } else {
                if (null != listener) {
                    outerInstance.runOnUiThread(new NullResultRunnable(this,ret));
                }
            }
        } catch (final YSNetSDKException e) {
            if (null != listener) {
                outerInstance.runOnUiThread(new ErrorRunnable(this,e));
            }
        }
    }
}
