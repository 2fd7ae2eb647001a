/*
 * Sets a device channel's push no-disturb state with a blocking Retrofit call. AsyncGetRunnable
 * wraps the task and a listener so that asyncGet can run it.
 */
package unnamed

import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest

/** Sets a device's message no-disturb (status 1 on, 0 off) for one channel in the cloud. */
class SetNoDisturbTask(val deviceSerial: String, val channelNo: Int, val status: Int) :
    BaseDataRequest<Void, BaseException>() {

    /**
     * execute() blocks the calling thread, so this must run through asyncGet and not on the main
     * thread.
     */
    override fun rawRemote(dataLocal: Any?): Any? {
        RetrofitFactory.getRetrofit().create(PushNoDisturbApi::class.java)
            .setPushMessageDisturbEnable(deviceSerial, channelNo, status).execute()
        // The result type is Void, so nothing from the response is passed on.
        return null
    }

    class AsyncGetRunnable(private val task: SetNoDisturbTask, private val listener: AsyncListener<Void, BaseException>) :
        Runnable {
        override fun run() = task.asyncGet(listener)
    }
}
