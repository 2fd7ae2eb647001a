package unnamed;

import com.hikvision.hikconnect.network.core.RetrofitFactory;
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;
import com.hikvision.hikconnect.sdk.pre.http.api.UserApi;
import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3;
import com.ys.ezdatasource.AsyncListener;
import com.ys.ezdatasource.BaseDataRequest;
import com.ys.ezdatasource.From;

/**
 * Binds this terminal: the code sent to the account is checked for bizType, then the account signs
 * in again (its telephone code logintc, password and push token), which saves the session.
 */
public class HardwareBindTask extends BaseDataRequest<LoginRespV3, YSNetSDKException> {

    public final String logintc;
    public final String account;
    public final String password;
    public final String code;
    public final String bizType;
    public final String pushToken;

    public HardwareBindTask(String logintc, String account, String password, String code, String bizType, String pushToken) {
        this.logintc = logintc;
        this.account = account;
        this.password = password;
        this.code = code;
        this.bizType = bizType;
        this.pushToken = pushToken;
    }

    @Override
    protected Object rawRemote(Object dataLocal) throws Throwable {
        RetrofitFactory.getRetrofit().create(UserApi.class).validatePhoneCodeV3(code, "", account, bizType).execute();
        return new LoginDataSource(LoginRepository.getInstance()).login(logintc, account, password, pushToken);
    }

    /** Runs the bind on the task's executor; the listener hears the outcome on the main thread. */
    public static class HardwareBindRunnable implements Runnable {
        private final HardwareBindTask task;
        private final AsyncListener<LoginRespV3, YSNetSDKException> listener;

        public HardwareBindRunnable(HardwareBindTask task, AsyncListener<LoginRespV3, YSNetSDKException> listener) {
            this.task = task;
            this.listener = listener;
        }

        @Override
        public void run() {
            try {
                final LoginRespV3 result = task.remote();
                task.runOnUiThread(() -> listener.onResult(result, From.REMOTE));
            } catch (final YSNetSDKException e) {
                task.runOnUiThread(() -> listener.onError(e));
            }
        }
    }
}
