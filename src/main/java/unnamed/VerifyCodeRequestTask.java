package unnamed;

import com.hikvision.hikconnect.network.core.RetrofitFactory;
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;
import com.hikvision.hikconnect.sdk.pre.http.bean.user.VerifyCodeRespV3;
import com.ys.ezdatasource.AsyncListener;
import com.ys.ezdatasource.BaseDataRequest;
import com.ys.ezdatasource.From;

/**
 * Asks the cloud to send the account (its telephone code logintc first, unless the account
 * already starts with it) a verification code for bizType.
 */
public class VerifyCodeRequestTask extends BaseDataRequest<VerifyCodeRespV3, YSNetSDKException> {

    public final String logintc;
    public final String account;
    public final String bizType;

    public VerifyCodeRequestTask(String logintc, String account, String bizType) {
        this.logintc = logintc;
        this.account = account;
        this.bizType = bizType;
    }

    @Override
    protected Object rawRemote(Object dataLocal) throws Throwable {
        String code = logintc == null ? "" : logintc;
        String rest = account.startsWith(code) ? account.substring(code.length()) : account;
        RetrofitFactory.getRetrofit().create(AccountApi.class).getVerifyCode(code, rest, bizType, "").execute();
        return new VerifyCodeRespV3();
    }

    /** Runs the request on the task's executor; the listener hears the outcome on the main thread. */
    public static class VerifyCodeRequestRunnable implements Runnable {
        private final VerifyCodeRequestTask task;
        private final AsyncListener<VerifyCodeRespV3, YSNetSDKException> listener;

        public VerifyCodeRequestRunnable(VerifyCodeRequestTask task, AsyncListener<VerifyCodeRespV3, YSNetSDKException> listener) {
            this.task = task;
            this.listener = listener;
        }

        @Override
        public void run() {
            try {
                final VerifyCodeRespV3 result = task.remote();
                task.runOnUiThread(() -> listener.onResult(result, From.REMOTE));
            } catch (final YSNetSDKException e) {
                task.runOnUiThread(() -> listener.onError(e));
            }
        }
    }
}
