/*
 * Runs the stored-credential login for an AsyncListener and sorts the outcome into three posted
 * callbacks: LocalSuccess for a response, LocalEmpty for null, LocalError for an exception.
 */
package unnamed;

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;
import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3;
import com.ys.ezdatasource.AsyncListener;

public class LocalTask implements Runnable {
    public final LoginDataRequest dataRequest;
    public final AsyncListener listener;

    public LocalTask(LoginDataRequest dataRequest, AsyncListener listener) {
        this.dataRequest = dataRequest;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            LoginRespV3 localData = dataRequest.loginWithStoredCredentials();
            // Null comes back, for instance, when there is no session, no saved account and guest
            // login is not allowed; the listener still gets a callback through LocalEmpty.
            if (localData != null) {
                if (listener != null) dataRequest.runOnUiThread(new LocalSuccess(this, localData));
            } else {
                if (listener != null) dataRequest.runOnUiThread(new LocalEmpty(this, localData));
            }
        } catch (YSNetSDKException e) {
            if (listener != null) dataRequest.runOnUiThread(new LocalError(this, e));
        }
    }
}
