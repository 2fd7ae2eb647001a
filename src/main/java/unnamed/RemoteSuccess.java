/*
 * Delivers a RemoteTask response to onResult tagged From.REMOTE, and unlike the local callbacks
 * does not pass it through wrap first.
 */
package unnamed;

import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3;
import com.ys.ezdatasource.From;

public class RemoteSuccess implements Runnable {
    public final RemoteTask task;
    public final LoginRespV3 result;

    public RemoteSuccess(RemoteTask task, LoginRespV3 result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        task.listener.onResult(result, From.REMOTE);
    }
}
