package unnamed

import com.hikvision.hikconnect.network.bean.RefreshRespV3
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.From

/**
 * Renews the signed-in user's session from its refresh session id (LoginDataSource.refreshSession).
 */
class SessionRequest : BaseDataRequest<RefreshRespV3, YSNetSDKException>() {

    override fun rawRemote(dataLocal: Any?): Any? {
        return LoginDataSource(LoginRepository.getInstance()).refreshSession()
    }

    /** Runs the refresh on the request's executor and posts the outcome to listener on the main thread. */
    class Task(
        private val request: SessionRequest,
        private val listener: AsyncListener<RefreshRespV3, YSNetSDKException>
    ) : Runnable {
        override fun run() {
            try {
                val result = request.remote()
                request.runOnUiThread { listener.onResult(result, From.REMOTE) }
            } catch (e: YSNetSDKException) {
                request.runOnUiThread { listener.onError(e) }
            }
        }
    }
}
