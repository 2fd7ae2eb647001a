/*
 * Reports a null push response to the LocalGetTask listener. The value passes through the
 * request's wrap via wrapEmpty and is delivered to onResult tagged From.REMOTE.
 */
package unnamed;

import com.hikvision.hikconnect.pyronix.bean.MessageResponse;
import com.ys.ezdatasource.From;

public class NullResultRunnable implements Runnable {
    public final LocalGetTask mTask;
    public final MessageResponse ret;

    public NullResultRunnable(LocalGetTask localGetTask, MessageResponse ret) {
        mTask = localGetTask;
        this.ret = ret;
    }

    @Override
    public void run() {
        mTask.listener.onResult((MessageResponse) PushMessageRequest.wrapEmpty(mTask.outerInstance, ret), From.REMOTE);
    }
}
