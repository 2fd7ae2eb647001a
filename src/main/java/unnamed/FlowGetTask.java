/*
 * Runs on the request's executor and fetches the push response once via queryPushResponse. It
 * reports the outcome on the UI thread: a result goes to the listener's onRemote through
 * RemoteCallbackRunnable, and a YSNetSDKException goes to onError through ErrorCallbackRunnable.
 * With a null listener the query still runs, but nothing is posted.
 */
package unnamed;

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;
import com.hikvision.hikconnect.pyronix.bean.MessageResponse;
import com.ys.ezdatasource.AsyncFlowListener;

public class FlowGetTask implements Runnable{
    public final PushMessageRequest outerInstance;
    public final AsyncFlowListener listener;

    public FlowGetTask(PushMessageRequest outerInstance, AsyncFlowListener listener) {
        this.outerInstance = outerInstance;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            MessageResponse ret  = outerInstance.queryPushResponse();
            if (null != listener) {
                outerInstance.runOnUiThread(new RemoteCallbackRunnable(this, ret));
            }
        } catch (final YSNetSDKException e) {
            if (null != listener) {
                outerInstance.runOnUiThread(new ErrorCallbackRunnable(this,e));
            }
        }
    }
}
