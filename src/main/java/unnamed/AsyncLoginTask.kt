package unnamed

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.From

/** Signs in with the visitor (tourist) account that AppContext keeps. */
class AsyncLoginTask : BaseDataRequest<LoginRespV3, YSNetSDKException>() {

    override fun rawRemote(dataLocal: Any?): Any? {
        val appContext = AppContext.getInstance()
        return LoginDataSource(LoginRepository.getInstance())
            .login(null, appContext.guestUserName, appContext.guestPassword, null)
    }

    /** Runs the sign-in on the task's executor and answers [listener] on the main thread. */
    class LoginTaskRunnable(
        private val task: AsyncLoginTask,
        private val listener: AsyncListener<LoginRespV3, YSNetSDKException>
    ) : Runnable {
        override fun run() {
            try {
                val result = task.remote()
                task.runOnUiThread { listener.onResult(result, From.REMOTE) }
            } catch (e: YSNetSDKException) {
                task.runOnUiThread { listener.onError(e) }
            }
        }
    }
}
