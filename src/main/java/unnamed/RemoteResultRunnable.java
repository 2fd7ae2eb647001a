/*
 * Delivers a non-null push response from LocalGetTask. It passes through the request's wrap via
 * wrapResult and goes to the listener's onResult tagged From.REMOTE, the same tag
 * NullResultRunnable uses.
 */
package unnamed;

import com.hikvision.hikconnect.pyronix.bean.MessageResponse;
import com.ys.ezdatasource.From;

public class RemoteResultRunnable implements java.lang.Runnable {
    public final LocalGetTask mTask;
    public final MessageResponse ret;

    public RemoteResultRunnable(LocalGetTask localGetTask, MessageResponse ret) {
        mTask = localGetTask;
        this.ret = ret;
    }

    @Override
    public void run() {
        mTask.listener.onResult((MessageResponse) PushMessageRequest.wrapResult(mTask.outerInstance, ret), From.REMOTE);
    }
}
