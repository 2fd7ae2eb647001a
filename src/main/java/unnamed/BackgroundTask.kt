package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Runs a guest sign-in off the main thread; its callback hears the outcome on the main thread.
 */
class BackgroundTask {
    val mExecutor: Executor = EXECUTOR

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

    companion object {
        /** Shared by every task: a pool whose idle threads end, not a thread kept per task. */
        private val EXECUTOR: Executor = Executors.newCachedThreadPool()
    }
}
