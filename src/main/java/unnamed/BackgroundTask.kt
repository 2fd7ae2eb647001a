package unnamed

import com.ys.ezdatasource.BaseDataRequest
import java.util.concurrent.Executor

/**
 * Runs a guest sign-in off the main thread; its callback hears the outcome on the main thread.
 */
class BackgroundTask {
    val mExecutor: Executor = BaseDataRequest.EXECUTOR

    class Job(val task: BackgroundTask, val callback: GuestLoginCallback) : Runnable {
        override fun run() {
            val error = try {
                LoginDataSource(LoginRepository.getInstance()).loginWithStoredCredentials()
                null
            } catch (e: Throwable) {
                e
            }
            MainSchedulers.mainThread().scheduleDirect {
                if (error == null) callback.onSuccess() else callback.onError(error)
            }
        }
    }
}
