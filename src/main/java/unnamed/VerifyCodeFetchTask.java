package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;
import com.hikvision.hikconnect.sdk.pre.model.user.UserInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Asks the cloud to send the signed-in account (its e-mail, else its phone) the code that lets the
 * device verify-code page read a device's encryption key. A cancelled task tells its page nothing.
 */
public class VerifyCodeFetchTask {
    /** The page that hears whether the code went out. */
    public interface VerifyCodeCallback {
        void onVerifyCodeSent();

        void onVerifyCodeFail(int errorCode);
    }

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    public Future<?> future;
    private final VerifyCodeCallback callback;

    public VerifyCodeFetchTask(Object activity, VerifyCodeCallback callback) {
        this.callback = callback;
    }

    public void execute() {
        Handler main = new Handler(Looper.getMainLooper());
        future = EXECUTOR.submit(() -> {
            UserInfo user = UserManager.getUser();
            boolean byMail = user.getEmail() != null && !user.getEmail().isEmpty();
            try {
                new VerifyCodeRequestTask(byMail ? "" : user.getLogintc(), byMail ? user.getEmail() : user.getPhone(),
                        "GET_DEVICE_ENCRYPT_KEY").remote();
                main.post(() -> { if (!cancelled.get()) callback.onVerifyCodeSent(); });
            } catch (YSNetSDKException e) {
                main.post(() -> { if (!cancelled.get()) callback.onVerifyCodeFail(e.getErrorCode()); });
            }
        });
    }
}
