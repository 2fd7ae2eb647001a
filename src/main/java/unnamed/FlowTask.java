/*
 * Runs the stored-credential login for an AsyncFlowListener on the executor, then posts either a
 * FlowSuccess or a FlowError through runOnUiThread.
 */
package unnamed;

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;
import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3;
import com.ys.ezdatasource.AsyncFlowListener;

public class FlowTask implements Runnable {
    public final LoginDataRequest dataRequest;
    public final AsyncFlowListener listener;

    public FlowTask(LoginDataRequest dataRequest, AsyncFlowListener listener) {
        this.dataRequest = dataRequest;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            LoginRespV3 localData = dataRequest.loginWithStoredCredentials();
            // A null response still counts as success here; with no listener the login still runs
            // but nothing is posted.
            if (listener !=null){
                dataRequest.runOnUiThread(new FlowSuccess(this,localData));
            }
        } catch (YSNetSDKException e) {
            if (listener !=null){
                dataRequest.runOnUiThread(new FlowError(this,e));
            }
        }
    }
}
