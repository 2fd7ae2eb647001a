/*
 * Delivers a FlowGetTask's push response on the UI thread; the value passes through the request's
 * wrap via wrapRemoteCallback and then goes to the listener's onRemote.
 */
package unnamed;

import com.hikvision.hikconnect.pyronix.bean.MessageResponse;

public class RemoteCallbackRunnable implements Runnable {
    public final FlowGetTask mTask;
    public final MessageResponse ret;

    public RemoteCallbackRunnable(FlowGetTask task,MessageResponse ret) {
        mTask = task;
        this.ret = ret;
    }

    @Override
    public void run() {
        mTask.listener.onRemote((MessageResponse) PushMessageRequest.wrapRemoteCallback(mTask.outerInstance, ret));
    }
}
