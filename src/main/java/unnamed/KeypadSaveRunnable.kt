package unnamed

import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

/** Runs a keypad's save on the task's executor and hands its answer or failure to [callback] on the main thread. */
class KeypadSaveRunnable(private val task: KeypadSaveTask, private val callback: AsyncListener<Any?, BaseException>) : Runnable {
    override fun run() {
        try {
            val result = task.remote()
            task.runOnUiThread { callback.onResult(result, From.REMOTE) }
        } catch (e: BaseException) {
            task.runOnUiThread { callback.onError(e) }
        }
    }
}
