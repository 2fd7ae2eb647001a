/*
 * Handles the empty case of LocalTask, where result is always null: it wraps that null via
 * wrapRemoteResult and reports it to onResult tagged From.REMOTE.
 */
package unnamed;

import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3;
import com.ys.ezdatasource.From;

public class LocalEmpty implements Runnable {
    public final LocalTask task;
    public final LoginRespV3 result;

    public LocalEmpty(LocalTask task, LoginRespV3 result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        LoginRespV3 loginRespV3 = (LoginRespV3) LoginDataRequest.wrapRemoteResult(task.dataRequest, result);
        task.listener.onResult(loginRespV3, From.REMOTE);
    }
}
