/*
 * Runs the login through fetchRemoteLogin on the executor and posts RemoteSuccess or RemoteError
 * through runOnUiThread.
 */
package unnamed;

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;
import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3;
import com.ys.ezdatasource.AsyncListener;

public class RemoteTask implements Runnable {
    public final LoginDataRequest dataRequest;
    public final AsyncListener listener;

    public RemoteTask(LoginDataRequest dataRequest, AsyncListener listener) {
        this.dataRequest = dataRequest;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            LoginRespV3 loginRespV3 = dataRequest.fetchRemoteLogin();
            // The response is posted as it is, even when null; without a listener the login still
            // runs and nothing is posted.
            if (listener != null) dataRequest.runOnUiThread(new RemoteSuccess(this, loginRespV3));
        } catch (YSNetSDKException e) {
            if (listener != null) dataRequest.runOnUiThread(new RemoteError(this, e));
        }
    }
}
