/*
 * Implements a login data request whose read paths all end in the same automatic sign-in. asyncGet
 * and asyncRemote queue LocalTask, RemoteTask or FlowTask on mExecutor, and those tasks post their
 * outcome back through runOnUiThread. The static wrap helpers let those posted runnables reach the
 * protected wrap. loginWithStoredCredentials picks one of three sign-ins: refreshing an existing
 * session, logging in with the saved account, or logging in as guest after an unbind check.
 */
package unnamed;

import android.text.TextUtils;

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;
import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3;
import com.hikvision.hikconnect.sdk.pre.model.user.UserInfo;
import com.ys.ezdatasource.AsyncFlowListener;
import com.ys.ezdatasource.AsyncListener;
import com.ys.ezdatasource.BaseDataRequest;

public class LoginDataRequest extends BaseDataRequest<LoginRespV3, YSNetSDKException> {

    // Let the posted callbacks reach the protected wrap()
    public static Object wrapLoginResult(LoginDataRequest request, LoginRespV3 result) {
        return request.wrap(result);
    }

    public static Object wrapRemoteResult(LoginDataRequest request, LoginRespV3 result) {
        return request.wrap(result);
    }

    public static Object wrapCachedResult(LoginDataRequest request, LoginRespV3 result) {
        return request.wrap(result);
    }

    @Override
    public final void asyncGet(AsyncListener listener) {
        // LocalTask calls loginWithStoredCredentials directly and reports a null response
        // separately from a failure.
        mExecutor.execute(new LocalTask(this, listener));
    }

    @Override
    public final void asyncRemote(AsyncListener listener) {
        // RemoteTask calls fetchRemoteLogin, which goes to the base class remote rather than
        // straight to loginWithStoredCredentials.
        mExecutor.execute(new RemoteTask(this, listener));
    }

    @Override
    public final LoginRespV3 localRemote() throws YSNetSDKException {
        LoginRespV3 loginRespV3 = loginWithStoredCredentials();
        // Both branches return wrap of the result, so a null response is wrapped just as a real
        // one is.
        if (loginRespV3 != null) return wrap(loginRespV3);
        return wrap(loginRespV3);
    }

    public final LoginRespV3 loginWithStoredCredentials() throws YSNetSDKException {
        try {
            LoginDataSource loginDataSource = new LoginDataSource(LoginRepository.getInstance());
            LoginRespV3 loginRespV3 = null;
            // A non-empty session id takes the refresh path; the saved account and guest paths run
            // only without one.
            if (!TextUtils.isEmpty(UserManager.INSTANCE.getSessionId())){
                Logger2.logDebug("k79","refresh session 自动登录");
                // User info is read before the refresh and becomes the basis of the returned
                // response.
                UserInfo userInfo = UserManager.INSTANCE.getUserInfo();
                try {
                    loginDataSource.refreshSession(99999, 99991, 99995);
                } catch (YSNetSDKException e) {
                    // A refresh failure goes to the dispatcher's error reporter before being
                    // rethrown, so callers still see the exception.
                    LoginEventDispatcher instance = LoginEventDispatcher.INSTANCE;
                    instance.errorReporter.report(e);
                    throw e;
                }
                // After a successful refresh the current login mode is restored from the last one.
                AppPreferences.loginMode.set(AppPreferences.lastLoginMode.get());
                loginRespV3 = LoginRespV3.newLoginRespV3(userInfo);
            }else {
                AppContext appContext = loginDataSource.sessionStore;
                String username = AppPreferences.userLoginName.get();
                String password = AppPreferences.userLoginPassword.get();
                Logger2.logDebug("k79",String.format("username : %s  password: %s",username,"***"));
                // Saved username and password must both be non-empty; either one empty falls
                // through to the guest path.
                if (!(TextUtils.isEmpty(username) || TextUtils.isEmpty(password))) {
                    // The login info's tc value is used when present, otherwise the session
                    // store's tc.
                    String logintc = UserManager.INSTANCE.getLoginInfo().getLogintc();
                    //普通用户登录
                    loginRespV3 = loginDataSource.login(TextUtils.isEmpty(logintc) ? appContext.tc : logintc, username, password, null);
                } else {
                    boolean isNeedCheckUnbindDevice = true;
                    UnbindCheckTask unbindCheckTask = new UnbindCheckTask(isNeedCheckUnbindDevice);
                    // The unbind check runs before any guest condition is tested, so it runs on
                    // every visit to this branch.
                    boolean isUnbindSuccess = (Boolean) unbindCheckTask.remote();
                    String guestUserName = appContext.getGuestUserName();
                    String guestPassword = appContext.getGuestPassword();
                    Logger2.logDebug("k79",String.format("guestUserName : %s  guestPassword: %s",guestUserName,"***"));
                    // Guest login needs all four: a successful unbind check, last login mode 3,
                    // and non-empty guest name and password.
                    if (isUnbindSuccess && AppPreferences.lastLoginMode.get().intValue() == 3 && !TextUtils.isEmpty(guestUserName) && !TextUtils.isEmpty(guestPassword)) {
                        loginRespV3 = loginDataSource.loginWithStoredCredentials();
                    } else {
                        Logger2.logDebug("k79","不执行自动登录");
                        // Otherwise both login modes are reset to 0 and null is returned.
                        AppPreferences.loginMode.set(0);
                        AppPreferences.lastLoginMode.set(0);
                    }
                }
            }
            return loginRespV3;
        } catch (Throwable undeclared) {
            // Any throwable, checked or not, is rethrown unchanged via sneakyThrow, so it escapes
            // although only YSNetSDKException is declared.
            throw sneakyThrow(undeclared);
        }
    }

    public final LoginRespV3 fetchRemoteLogin() throws YSNetSDKException {
        return super.remote();
    }

    @Override
    public LoginRespV3 get() throws Throwable {
        return localRemote();
    }

    @Override
    public LoginRespV3 rawRemote(Object data) throws Throwable {
        // The data argument is ignored; every call runs loginWithStoredCredentials again.
        return loginWithStoredCredentials();
    }

    @Override
    public LoginRespV3 remote() throws YSNetSDKException {
        return super.remote();
    }

    @Override
    public LoginRespV3 remoteLocal() throws Throwable {
        LoginRespV3 loginRespV3 = loginWithStoredCredentials();
        if (loginRespV3 != null) return wrap(loginRespV3);
        return wrap(loginRespV3);
    }

    @Override
    public final void asyncGet(AsyncFlowListener listener) {
        // Flow listeners get FlowTask, which reports through onRemote and treats a null response
        // as success.
        mExecutor.execute(new FlowTask(this, listener));
    }

    /** The sign-in a push starts when the session has lapsed: the stored session, the saved account or the guest, as above. */
    public static class AutoLoginTask extends LoginDataRequest {

        /** Runs it on the executor and hands the outcome to the listener on the UI thread. */
        public static class RemoteTask extends unnamed.RemoteTask {
            /**
             * An AutoLoginTask is itself a LoginDataRequest, so it is passed straight to the
             * shared RemoteTask.
             */
            public RemoteTask(AutoLoginTask task, AsyncListener listener) {
                super(task, listener);
            }
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, and T is inferred as an unchecked type at the call
        // site, so the compiler lets a checked exception through; the RuntimeException return type
        // lets callers write throw.
        throw (T) thrown;
    }
}
