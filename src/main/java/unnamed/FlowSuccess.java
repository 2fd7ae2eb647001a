/*
 * Delivers a flow login result: run passes the response through the request's wrap via
 * wrapCachedResult, then gives it to onRemote of the task's listener.
 */
package unnamed;

import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3;

public class FlowSuccess implements Runnable {
    public final FlowTask task;
    public final LoginRespV3 result;

    public FlowSuccess(FlowTask task, LoginRespV3 result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        LoginRespV3 loginRespV3 = (LoginRespV3) LoginDataRequest.wrapCachedResult(task.dataRequest, result);
        task.listener.onRemote(loginRespV3);
    }
}
