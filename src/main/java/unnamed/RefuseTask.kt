/*
 * Refuses an intercom call through the cloud; TaskRunnable starts the request for a listener.
 */
package unnamed

import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest

/** Refuses a video intercom's incoming call through the cloud; the result carries no data. */
class RefuseTask(private val deviceSerial: String?) : BaseDataRequest<Void?, BaseException>() {

    /**
     * The cloud's answer is not read and null is returned, so the listener's result carries no
     * data.
     */
    override fun rawRemote(dataLocal: Any?): Any? {
        VideoIntercomRemoteDataSource(VideoIntercomRepository.getInstance()).intercomApi
            .refuse(deviceSerial ?: "").execute()
        return null
    }

    class TaskRunnable(
        private val task: RefuseTask,
        private val listener: AsyncListener<Void?, BaseException>?
    ) : Runnable {
        override fun run() = task.asyncRemote(listener)
    }
}
