/*
 * Delivers a non-null login response from LocalTask: run wraps it via wrapLoginResult and passes
 * it to onResult with From.REMOTE as the source.
 */
package unnamed;

import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3;
import com.ys.ezdatasource.From;

public class LocalSuccess implements Runnable {
    public final LocalTask task;
    public final LoginRespV3 result;

    public LocalSuccess(LocalTask task, LoginRespV3 result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        LoginRespV3 loginRespV3 = (LoginRespV3) LoginDataRequest.wrapLoginResult(task.dataRequest, result);
        task.listener.onResult(loginRespV3, From.REMOTE);
    }
}
