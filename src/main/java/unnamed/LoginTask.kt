package unnamed

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3
import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.From

/** Signs in again with a stored account (area code, account, password, push token) off the main thread. */
class LoginTask(
    val logintc: String?,
    val account: String?,
    val password: String?,
    val pushToken: String?,
) : BaseDataRequest<LoginRespV3, YSNetSDKException>() {

    /** With no account: the task that signs this phone out (a push told that the account signed in elsewhere). */
    constructor() : this(null, null, null, null)

    override fun rawRemote(dataLocal: Any?): Any? =
        LoginDataSource(LoginRepository.getInstance()).login(logintc, account, password, pushToken)

    /** Runs the sign-in and hands its result or error to the callback on the main thread. */
    class TaskRunnable(val task: LoginTask, val callback: LoginCallback) : Runnable {
        override fun run() {
            try {
                val result = task.remote()
                task.runOnUiThread { callback.onResult(result, From.REMOTE) }
            } catch (e: YSNetSDKException) {
                task.runOnUiThread { callback.onError(e) }
            }
        }
    }

    /** Signs out on the task's executor (the cloud is told; a failure there is ignored), then runs the action on the main thread. */
    class RunTask(val task: LoginTask, val action: Runnable) : Runnable {
        override fun run() {
            try {
                LoginDataSource(LoginRepository.getInstance()).logout(AppContext.instance.context, true, true)
            } catch (e: YSNetSDKException) {
                Logger2.logDebug("LoginTask", "logout failed: ${e.errorCode}")
            }
            task.runOnUiThread(action)
        }
    }
}
